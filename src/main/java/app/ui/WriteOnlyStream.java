/*
 * Wraps an existing OutputStream as a libGDX FileHandle, so code that writes through a handle
 * sends its output to that stream.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only write(boolean) works. Every read method and writeBytes throws RuntimeException.
 */
public final class WriteOnlyStream extends FileHandle {
    public OutputStream stream;

    public WriteOnlyStream(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final InputStream read() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final BufferedInputStream read(int bufferSize) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final byte[] readBytes() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final void writeBytes(byte[] data, boolean append) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final OutputStream write(boolean append) {
        // The append flag is ignored, and each call returns the same wrapped stream, so all
        // callers share it.
        return this.stream;
    }
}
