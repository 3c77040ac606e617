/*
 * Outgoing message built with 160 passed to Message. Its body is only the text, written through
 * OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket4 extends Message {
    public final String text;

    public StringPacket4(String text) {
        super(160);
        this.text = text;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer dst) {
        OutgoingPacket.writeString(this.text, dst);
    }
}
