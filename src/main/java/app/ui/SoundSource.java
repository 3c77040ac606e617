/*
 * Playable sound: playAt starts playback with three gains and returns a long id, which setPlaying
 * takes back to switch that playback on or off; pause, stop and dispose take no id.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public interface SoundSource extends Disposable {
    public abstract long getNativeHandle();
    public abstract long playAt(float gainLeft, float gainMiddle, float gainRight);
    public abstract void setPlaying(long id, boolean play);
    public abstract void pause();
    public abstract void stop();
    @Override
    public abstract void dispose();
}
