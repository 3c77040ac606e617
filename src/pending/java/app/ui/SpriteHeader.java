package app.ui;

import java.nio.ByteBuffer;

public final class SpriteHeader
        extends MarkerDef {
    public short[] extraShorts;

    /**
     * Reads exactly 27 shorts, 54 bytes, in the buffer's byte order; unnamed reads must stay so
     * later fields keep their offsets.
     */
    public SpriteHeader(byte kind, ByteBuffer buffer) {
        this.extraShorts = new short[7];
        this.headerType = 2;
        this.category = kind;
        this.imageId = buffer.getShort();
        buffer.getShort();
        this.offsetX = buffer.getShort();
        this.offsetY = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        this.layer = buffer.getShort();
        // Only the exact value 1 counts as flipped.
        this.flipped = buffer.getShort() == 1;
        buffer.getShort();
        buffer.getShort();
        this.frameCount = buffer.getShort();
        buffer.getShort();

        for (int index = 0; index < this.extraShorts.length; ++index) {
            this.extraShorts[index] = buffer.getShort();
        }

        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
    }
}
