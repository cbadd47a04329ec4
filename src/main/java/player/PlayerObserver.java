/*
 * Callbacks for changes to media details, tracks, captions and device details.
 */
package player;

import text.CaptionGroup;

public interface PlayerObserver {
  void onDetailsChanged(MediaDetails details);

  void onTracksChanged(TrackSet tracks);

  void onCaptions(CaptionGroup captions);

  void onDeviceChanged(DeviceDetails device);
}
