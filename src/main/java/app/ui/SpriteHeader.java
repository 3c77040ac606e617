/*
 * Reads one fixed-layout record of short values from a buffer into marker fields. It sets kind to
 * 2 and takes category from the caller. Slots it does not use are still read, so the buffer
 * position stays aligned for the next record.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SpriteHeader
        extends MarkerDef {
    public short[] extraShorts;

    /**
     * Each construction consumes exactly 27 shorts (54 bytes) in the buffer's byte order. A buffer
     * with fewer bytes remaining throws BufferUnderflowException partway through.
     */
    public SpriteHeader(byte kind, ByteBuffer buffer) {
        this.extraShorts = new short[7];
        this.kind = 2;
        this.category = kind;
        this.entryId = buffer.getShort();
        buffer.getShort();
        this.gridX = buffer.getShort();
        this.gridY = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        this.layer = buffer.getShort();
        // Only the exact value 1 counts as blinking.
        this.blinks = buffer.getShort() == 1;
        buffer.getShort();
        buffer.getShort();
        // Only the low 8 bits of the short survive the cast. For example, 300 becomes 44.
        this.destinationId = (byte) buffer.getShort();
        buffer.getShort();

        for (int index = 0; index < this.extraShorts.length; ++index) {
            this.extraShorts[index] = buffer.getShort();
        }

        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
    }
}
