/*
 * Outgoing message carrying a numeric code and a text, which write serializes into the send
 * buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ReportMessage extends Message {

    public final int code;
    public final String text;

    public ReportMessage(final int code, final String text) {
        // 14 is handed to Message as this packet's id.
        super(14);
        this.code = code;
        this.text = text;
    }

    @Override
    public final void write(final CompressedConnection conn, final ByteBuffer buffer) {
        // Field order is the wire order: first the 4-byte code, then the text.
        buffer.putInt(code);
        // The text's byte layout is whatever OutgoingPacket.writeString produces, so the receiver
        // must decode it the same way.
        OutgoingPacket.writeString(text, buffer);
    }
}
