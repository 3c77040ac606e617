package app.ui;

/** The device of the silent audio service (NullAudioBackend): it plays nothing. */
public final class NullAudioDevice implements AudioDevice {
}
