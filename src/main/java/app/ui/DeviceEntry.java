package app.ui;

/**
 * An entry of GamepadDevice.devices, the attached devices in the order they came.
 */
public final class DeviceEntry {
}
