// Stand-in for the ad SDK's overlay state: its session token and the events it received.
package playback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OverlayHolder {
  public String sessionToken;
  public Object pending;
  public boolean showing;
  public final List<String> eventNames = new ArrayList<>();
  public final List<Map<String, String>> eventParams = new ArrayList<>();

  public void onEvent(String name, Map<String, String> params) {
    eventNames.add(name);
    eventParams.add(params);
  }
}
