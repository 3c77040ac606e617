package app.ui;

import java.nio.ByteBuffer;

/**
 * One block of the ROM's data, such as a file of its archive. Readers each get their own view of
 * the bytes at position 0, so the shared block never moves.
 */
public class BufferSource {
    public final ByteBuffer data;

    public BufferSource(ByteBuffer data) {
        this.data = data;
    }

    public final ByteBuffer getBuffer() {
        ByteBuffer view = this.data.duplicate().order(this.data.order());
        view.position(0);
        return view;
    }

    /** Which of the loaded ROMs (0 to 4) the block comes from. */
    public byte tier;

    public final byte getTier() {
        return this.tier;
    }
}
