/*
 * Describes a named byte range inside an owner's buffer and hands out little-endian views of it.
 * If asked, it unpacks data whose first byte marks it as packed.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferSlice {
    public RomBase owner;
    public int offset;
    public int length;
    public String name;
    public short flags;
    public String label;

    public BufferSlice(final RomBase owner, final String name, final int offset, final int length, final short flags) {
        this.owner = owner;
        this.name = name;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
    }

    public final ByteBuffer getBuffer() {
        // Returns the raw slice without unpacking.
        return sliceBuffer(false);
    }

    public final RomBase getOwner() {
        return this.owner;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    /**
     * The owner's duplicate is positioned at offset. A positive length caps the limit at offset +
     * length, clamped to the existing limit, while zero or negative length keeps everything to the
     * end. Example: offset 16, length 32 and limit 40 give a 24-byte slice.
     */
    public ByteBuffer sliceBuffer(final boolean b) {
        final ByteBuffer duplicateBuffer = this.owner.duplicateBuffer();
        duplicateBuffer.position(this.offset);
        if (this.length > 0) {
            duplicateBuffer.limit(Math.min(duplicateBuffer.limit(), this.offset + this.length));
        }
        // The order is set after slice(), because a ByteBuffer slice always starts out big-endian.
        ByteBuffer byteBuffer = duplicateBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        if (!b) {
            return byteBuffer;
        }
        // A leading 0x10 or 0x11 byte marks packed data.
        final byte byteGet = byteBuffer.get(0);
        // The absolute get(0) throws IndexOutOfBoundsException when the slice is empty.
        if (byteGet == 16 || byteGet == 17) {
            byteBuffer = ByteBuffer.wrap(Matcher2.decompress(0, byteBuffer)).order(ByteOrder.LITTLE_ENDIAN);
        }
        return byteBuffer;
    }
}
