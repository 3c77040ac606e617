/*
 * Contract for the client's audio service: factories for devices, sounds and music, choice of
 * output by name, and update and dispose hooks.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * The audio service that {@link ClientContext} holds: it loads sounds and music and picks the
 * output device.
 */
public interface AudioBackend {
    AudioDevice createDevice(int index);

    SoundSource createSound(FileHandle file);

    AudioController createMusic(FileHandle file);

    /** Selects the output device by name; false when it can't be used. */
    boolean selectOutput(String path);

    String[] getOutputs();

    void update();

    void dispose();
}
