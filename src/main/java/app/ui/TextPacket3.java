/*
 * An outgoing message built with code 129 that carries one string; write puts only that string
 * into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextPacket3 extends Message {
    public final String text;

    public TextPacket3(String text) {
        super(129);
        this.text = text;
    }

    @Override
    public final void write(CompressedConnection dest, ByteBuffer buffer) {
        OutgoingPacket.writeString(text, buffer);
    }
}
