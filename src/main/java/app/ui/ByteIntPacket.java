/*
 * Outgoing message with type id 17 that writes its flag byte before the int value, the reverse of
 * the constructor's argument order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteIntPacket extends Message
{
    public byte flag;
    public int value;

    public ByteIntPacket(int value, byte flag)
    {
        super(17);

        this.flag = flag;
        this.value = value;
    }

    @Override
    public void write(CompressedConnection dest, ByteBuffer buffer)
    {
        buffer.put(this.flag);
        buffer.putInt(this.value);
    }
}
