/*
 * Message that serialises a target type, target id, amount and slot into a byte buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MoveEntityPacket extends Message {
    public TargetType targetType;
    public int targetId;
    public int amount;
    public short slot;

    @Override
    public final void write(CompressedConnection connection, ByteBuffer byteBuffer) {
        // Writes 11 bytes in this order: the type's 1-byte code, two 4-byte ints, then a 2-byte
        // short. The reader must use the same order.
        byteBuffer.put(this.targetType.code);
        byteBuffer.putInt(this.targetId);
        byteBuffer.putInt(this.amount);
        byteBuffer.putShort(this.slot);
    }


    public MoveEntityPacket(TargetType targetType, int targetId, int amount, short slot) {
        super(154);
        this.targetType = targetType;
        this.targetId = targetId;
        this.amount = amount;
        this.slot = slot;
    }
}
