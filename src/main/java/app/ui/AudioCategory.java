/*
 * Resolves each category's volume from 0 to 1, preferring a value being tried over the saved
 * settings. volume lives on the enum constant, so a tried value applies everywhere at once.
 */
package app.ui;

/**
 * The sound categories whose volume the settings set: system sounds, sound effects and the
 * background music.
 */
public enum AudioCategory {
    SYSTEM, SFX, BACKGROUND;

    public static final AudioCategory[] all = values();

    /** A volume from 0 to 1 being tried on the settings screen before it is saved; NaN when none is. */
    public float volume = Float.NaN;

    /** The volume being tried, otherwise the saved setting of 0 to 100 as 0 to 1. */
    public float effectiveVolume() {
        // NaN means nothing is being tried. A tried value of 0 is real and mutes the category.
        if (!Float.isNaN(this.volume)) {
            return this.volume;
        }
        switch (this) {
            case SYSTEM:
                return ClientSettings.systemVolume / 100.0F;
            case SFX:
                return ClientSettings.sfxVolume / 100.0F;
            // BACKGROUND takes the default branch, so a musicVolume of 75 gives 0.75.
            default:
                return ClientSettings.musicVolume / 100.0F;
        }
    }
}
