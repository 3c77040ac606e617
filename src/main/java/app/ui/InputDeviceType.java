/*
 * Two enum constants naming kinds of input device.
 */
package app.ui;

public enum InputDeviceType {
   JOYSTICK,
   REMOVABLE_MEDIA;
}
