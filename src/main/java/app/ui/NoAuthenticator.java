/*
 * A single shared instance needs no state. write discards its bytes, available reports 0 check
 * bytes to append, and verify accepts any frame.
 */
package app.ui;

/**
 * Frames carry no check bytes: nothing is appended and every frame passes.
 */
public final class NoAuthenticator extends FrameAuthenticator {
    public static final NoAuthenticator INSTANCE = new NoAuthenticator();

    @Override
    public final void write(byte[] data, int offset, int length) {
    }

    @Override
    public final int available() {
        return 0;
    }

    @Override
    public final boolean verify(byte[] data, int offset, int length) {
        return true;
    }
}
