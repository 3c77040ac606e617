/*
 * Serialises a SparseShortSet as a length-prefixed run: writeTo takes the set's values as one
 * array, writes its length narrowed to a short, then writes every value as a short in the buffer's
 * byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A set of shorts as a packet sends it: the count as a short, then each value.
 */
public final class ShortSetPayload {
    public final SparseShortSet values;

    public ShortSetPayload(SparseShortSet values) {
        this.values = values;
    }

    public final void writeTo(ByteBuffer buffer) {
        short[] values = this.values.toShortArray();
        buffer.putShort((short) values.length);
        for (short value : values) {
            buffer.putShort(value);
        }
    }
}
