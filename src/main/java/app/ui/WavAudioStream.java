/*
 * Audio stream that reads WAV data from a file handle through a WavStream and reopens it when read
 * after close.
 */
package app.ui;

import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

public final class WavAudioStream extends AudioStreamBase {
    public WavStream reader;

    public WavAudioStream(StreamConfig config, FileHandle resource) {
        super(config, resource);
        this.reader = new WavStream(resource);
        // With a lazy config the format is not set here; readBytes sets it only when it has to
        // reopen the reader.
        if (!config.lazy) {
            this.setFormat(this.reader.sampleRate, this.reader.channels);
        }
    }

    @Override
    public final int readBytes(byte[] target) {
        // A closed stream has a null reader, so the next read opens a new WavStream and sets the
        // format again.
        if (this.reader == null) {
            this.reader = new WavStream(super.resource);
            this.setFormat(this.reader.sampleRate, this.reader.channels);
        }

        try {
            return this.reader.read(target);
        } catch (IOException e) {
            throw new GameRuntimeException("Error reading WAV file: " + super.resource, e);
        }
    }

    @Override
    public final void close() {
        StreamUtils.closeQuietly(this.reader);
        this.reader = null;
    }
}
