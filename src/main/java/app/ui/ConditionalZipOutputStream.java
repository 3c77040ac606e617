package app.ui;

import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

public final class ConditionalZipOutputStream extends ZipOutputStream {
    public ConditionalZipOutputStream(FileOutputStream stream) {
        super(stream);
    }

    @Override
    public final void close() {
        // When Flags.enabled is false, close does nothing: the zip is not finished and the file
        // stream stays open.
        try {
            if (Flags.enabled) {
                super.close();
            }

        } catch (Throwable e) {
            // Any exception, including a checked IOException, propagates without being declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
