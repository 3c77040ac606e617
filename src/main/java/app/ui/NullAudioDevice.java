package app.ui;

/** The device of the silent audio service (GameFactory): it plays nothing. */
public final class NullAudioDevice implements AudioDevice {
}
