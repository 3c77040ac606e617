/*
 * Packet built with 3 passed to the Packet constructor, whose payload is exactly one byte: the
 * current value field.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteValueCommand extends Packet
{

    public byte value;

    public ByteValueCommand(byte value)
    {
        super(3);
        this.value = value;
    }

    @Override
    public final void writePayload(ByteBuffer buffer)
    {
        buffer.put(this.value);
    }
}
