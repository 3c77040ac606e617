/*
 * Message holding a field byte and a boolean; write puts exactly two bytes, the field and then 1
 * for true or 0 for false.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BoolFieldMessage extends Message {
    public byte field;
    public boolean value;

    public BoolFieldMessage(byte field, boolean value) {
        super(0x12);
        this.field = field;
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(field);
        buffer.put((byte) (value ? 1 : 0));
    }
}
