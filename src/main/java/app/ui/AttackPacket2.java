/*
 * Outgoing message with type id 79 that carries three bytes and a short. write appends them to the
 * caller's buffer in field order, five bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AttackPacket2 extends Message
{
    public final byte kind;
    public final byte paramA;
    public final byte paramB;
    public final short duration;

    public AttackPacket2(byte kind, byte paramA, byte paramB, short duration)
    {
        super(79);

        this.kind = kind;
        this.paramA = paramA;
        this.paramB = paramB;
        this.duration = duration;
    }

    @Override
    public void write(CompressedConnection dest, ByteBuffer buffer)
    {
        buffer.put(this.kind);
        buffer.put(this.paramA);
        buffer.put(this.paramB);
        // The short is written in the buffer's current byte order.
        buffer.putShort(this.duration);
    }
}
