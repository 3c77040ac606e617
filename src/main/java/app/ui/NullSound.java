/*
 * Ignores every control call. The handle is 0 and playAt always returns -1, so callers must not
 * use the result as a live instance.
 */
package app.ui;

/** A sound of the silent audio service (NullAudioBackend): playing it gives no instance (-1). */
public final class NullSound implements SoundSource {
    @Override
    public final long getNativeHandle() {
        return 0L;
    }

    @Override
    public final long playAt(float gainLeft, float gainMiddle, float gainRight) {
        return -1L;
    }

    @Override
    public final void setPlaying(long id, boolean play) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void dispose() {
    }
}
