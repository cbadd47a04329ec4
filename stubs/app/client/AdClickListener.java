// Stand-in for the ad SDK's click listener.
package app.client;

public interface AdClickListener {
  void onAdClicked();
}
