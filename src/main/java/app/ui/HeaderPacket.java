/*
 * Outgoing message, built with 24 passed to its superclass, whose write puts a four-byte message
 * id followed by the source flag's code.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderPacket extends Message {
    public final int messageId;
    public final Flag source;
    
    public HeaderPacket(int messageId, Flag source) {
        super(24);
        this.messageId = messageId;
        this.source = source;
    }

    @Override
    public final void write(CompressedConnection destination, ByteBuffer buffer) {
        buffer.putInt(this.messageId);
        buffer.put(this.source.code);
    }
}
