package player;

/** The playback device's details. */
public final class DeviceDetails {
}
