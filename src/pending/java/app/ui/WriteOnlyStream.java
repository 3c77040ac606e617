package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only openOutput works. Every read method and write(byte[], int) throws RuntimeException.
 */
public final class WriteOnlyStream extends Resource {
    public OutputStream stream;

    public WriteOnlyStream(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final InputStream openInput() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final BufferedInputStream openBufferedInput(int bufferSize) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final byte[] readAll() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final void write(byte[] data, int length) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final OutputStream openOutput() {
        // Returns the same stream object on every call, so closing it affects every later caller.
        return this.stream;
    }
}
