/*
 * Every playback, volume and disposal method is empty, so calls through this controller have no
 * effect.
 */
package app.ui;

/** No-op audio controller. */
public final class NullMusicPlayer implements AudioController {
    @Override
    public final void start() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isPlaying() {
        // Reports false even after start, since nothing is ever played.
        return false;
    }

    @Override
    public final void setLooping(boolean looping) {
    }

    @Override
    public final void setVolume(float vol) {
    }

    @Override
    public final void crossfade(float fromVol, float toVol) {
    }

    @Override
    public final void dispose() {
    }
}
