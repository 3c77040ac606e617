/*
 * An audio source whose every method does nothing; fillBuffer leaves the given buffer unchanged.
 */
package app.ui;

/**
 * 空音频源。实现 AudioSource 接口，所有方法均为空操作。
 */
public final class NullAudioSource implements AudioSource
{
    @Override
    public final void fillBuffer(int count, short[] buffer) { }

    @Override
    public final void dispose() { }

    @Override
    public final void pause() { }

    @Override
    public final void resume() { }
}
