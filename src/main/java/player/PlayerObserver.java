package player;

import text.CaptionGroup;

/** Implemented by the caller: told of the player's changes. */
public interface PlayerObserver {
  void onDetailsChanged(MediaDetails details);

  void onTracksChanged(TrackSet tracks);

  void onCaptions(CaptionGroup captions);

  void onDeviceChanged(DeviceDetails device);
}
