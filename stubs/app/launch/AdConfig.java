// Stand-in for the ad SDK's overlay configuration.
package app.launch;

public class AdConfig {
  public boolean useActivityContext;
  public Object launchListener;
}
