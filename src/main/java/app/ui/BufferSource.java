/*
 * Wraps one ByteBuffer of ROM data with its layout format and an offset table. getBuffer gives
 * each caller an independent duplicate, and the three-argument constructor binds the table to this
 * block through prepare.
 */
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
        // duplicate does not carry the byte order over, so it is copied explicitly; without it a
        // little-endian block would be read big-endian.
        ByteBuffer view = this.data.duplicate().order(this.data.order());
        view.position(0);
        return view;
    }

    /** Which layout of the game this block holds; loaders read only the layouts they know. */
    public byte format;
    /** The offsets of this block's records, by ValueNode key. */
    public ValueNode values;

    public BufferSource(ByteBuffer data, byte format, ValueNode values) {
        this(data);
        this.format = format;
        this.values = values;
        this.prepare();
    }

    public final byte getFormat() {
        return this.format;
    }

    /** Binds the offset table to this block, so that its offsets are evaluated against these bytes. */
    public final void prepare() {
        // Skips a table that is already bound here, so a second call to prepare makes no second
        // copy.
        if (this.values != null && this.values.context != this) {
            this.values = this.values.copyWithContext(this);
        }
    }
}
