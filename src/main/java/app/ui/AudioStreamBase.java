/*
 * Base of a streamed music source. A subclass reads its file in chunks through readBytes, reports
 * the format with setFormat, and ends with close.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * A music stream read from its file a buffer at a time, made with the audio backend's settings.
 * The sound device that would play the buffers is not part of the project.
 */
public abstract class AudioStreamBase {
    public final StreamConfig config;
    public final FileHandle resource;
    /**
     * sampleRate and channels stay 0 until setFormat is called.
     */
    public int sampleRate;
    public int channels;

    public AudioStreamBase(StreamConfig config, FileHandle resource) {
        this.config = config;
        this.resource = resource;
    }

    /** Takes the stream's format once it is known. */
    public void setFormat(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** Fills target with the next samples; returns how many bytes it wrote, or -1 at the end. */
    public abstract int readBytes(byte[] target);

    public abstract void close();
}
