/*
 * A single-value enum naming the controls group of settings.
 */
package app.ui;

/** The groups of settings that ClientSettings.raise stores. */
public enum SettingKeys {
    CONTROLS
}
