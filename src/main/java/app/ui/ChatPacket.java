package app.ui;

import java.nio.ByteBuffer;

public final class ChatPacket extends Message {
    public final MessageType kind;
    public final String message;
    public final String recipient;

    public ChatPacket(final MessageType kind, final String message, final String recipient) {
        super(8);
        this.kind = kind;
        this.message = message.replace('\u0000', ' ');
        this.recipient = recipient.replace('\u0000', ' ');
    }

    /** A line of normal chat, to no one in particular. */
    public ChatPacket(final String message) {
        this(MessageType.NORMAL, message, "");
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.kind.id);
        OutgoingPacket.writeString(this.message, buffer);
        if (this.kind == MessageType.WHISPER) {
            OutgoingPacket.writeString(this.recipient, buffer);
        }
    }
}
