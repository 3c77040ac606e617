/*
 * Declares playback control for one audio source: start, resume, stop, looping, volume, crossfade,
 * and disposal through libGDX Disposable.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public interface AudioController extends Disposable {
    void start();

    void resume();

    void stop();

    boolean isPlaying();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void crossfade(float start, float end);

    @Override
    void dispose();
}
