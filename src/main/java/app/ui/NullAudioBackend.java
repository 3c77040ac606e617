/*
 * Each create call returns a new silent object, whatever index or file it is given. update and
 * dispose do nothing, so the backend holds no resources.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * Audio backend with silent devices, sounds and music; it lists no outputs and accepts any output
 * selection.
 */
public final class NullAudioBackend implements AudioBackend {
    @Override
    public final AudioDevice createDevice(int index) {
        return new NullAudioDevice();
    }

    @Override
    public final SoundSource createSound(FileHandle res) {
        return new NullSound();
    }

    @Override
    public final AudioController createMusic(FileHandle res) {
        return new NullMusicPlayer();
    }

    @Override
    public final boolean selectOutput(String path) {
        return true;
    }

    @Override
    public final String[] getOutputs() {
        // A new empty array on each call, so callers always get zero outputs.
        return new String[0];
    }

    @Override
    public final void update() {
    }

    @Override
    public final void dispose() {
    }
}
