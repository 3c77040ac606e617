/*
 * Reads a fixed header of twenty consecutive shorts, forty bytes, from the buffer's current
 * position. It keeps the dimensions, offsets, size and a mapped flag byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileHeader4 {
    public short width;
    public short height;
    public short depth;
    public short xOffset;
    public short yOffset;
    public short left;
    public short top;
    public short size;
    public byte flags;

    public FileHeader4(ByteBuffer buffer) {
        // The discarded reads still advance the position, so removing or reordering any of them
        // shifts every later field.
        buffer.getShort();
        // Only the low byte of the second short survives the cast before Collider.mapCode maps it.
        this.flags = Collider.mapCode((byte)buffer.getShort());
        buffer.getShort();
        buffer.getShort();
        this.width = buffer.getShort();
        this.height = buffer.getShort();
        this.depth = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        this.xOffset = buffer.getShort();
        this.yOffset = buffer.getShort();
        this.left = buffer.getShort();
        this.top = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        this.size = buffer.getShort();
        buffer.getShort();
    }
}
