/*
 * Implements every MediaControl call as a no-op. getState and getStatus report 0 and isPlaying
 * reports false, so callers see a player that is not playing. Pause, resume, mute, speed, volume
 * and stop change nothing.
 */
package app.ui;

/**
 * A player that plays nothing, in the music's place while there is none to hear; a volume change
 * starts the music again instead of reaching it.
 */
public final class SilentMediaControl implements MediaControl {
    @Override
    public byte getState() {
        return 0;
    }

    @Override
    public short getStatus() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void stop() {
    }
}
