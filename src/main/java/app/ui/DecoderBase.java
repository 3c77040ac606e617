/*
 * Subclasses decode a whole sound and hand the result to finish. Until then pcm is null and
 * channels and sampleRate are 0. finish keeps the given array itself, so later writes to that
 * array show here.
 */
package app.ui;

/**
 * A sound decoded whole into 16-bit PCM samples, made with the audio backend's settings. The
 * sound device itself is not part of the project: the samples are kept here and nothing plays
 * them.
 */
public abstract class DecoderBase {
    public final StreamConfig config;
    public byte[] pcm;
    public int channels;
    public int sampleRate;

    public DecoderBase(StreamConfig config) {
        this.config = config;
    }

    /** Takes the decoded samples and their format. */
    public void finish(byte[] pcm, int channels, int sampleRate) {
        this.pcm = pcm;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }
}
