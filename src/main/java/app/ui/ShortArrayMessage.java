/*
 * Serialises a short array as a one-byte count followed by each value as two bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Sends the episode window's request for a list (EpisodeWindow.sendShorts): its count, then each
 * short. Message type 26 is a guess; no file of the first commit gives it.
 */
public final class ShortArrayMessage extends Message {
    public final short[] values;

    public ShortArrayMessage(short[] values) {
        super(26);
        this.values = values;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // Only the low 8 bits of the length are written. Three values give 0x03 and then six
        // bytes, and a length of 256 would be written as 0.
        buffer.put((byte) this.values.length);
        for (short value : this.values) {
            buffer.putShort(value);
        }
    }
}
