/*
 * Outgoing message with type code 0x2c whose payload is one flag byte followed by a string.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteStringPacket extends Message {
    public byte flag;
    public String text;

    public ByteStringPacket(final byte flag, final String text) {
        super(0x2c);

        this.flag = flag;
        this.text = text;
    }

    @Override
    public void write(final CompressedConnection context, final ByteBuffer target) {
        // The flag goes before the string, so a reader must take the byte first.
        target.put(flag);

        OutgoingPacket.writeString(text, target);
    }
}
