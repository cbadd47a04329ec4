/*
 * Empty type that PlayerObserver receives through onDeviceChanged.
 */
package player;

public final class DeviceDetails {
}
