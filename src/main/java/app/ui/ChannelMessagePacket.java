/*
 * Parses one chat line on the network thread. The dispatch to the session happens later, in
 * handle, once the renderer runs the posted packet.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A message on a channel of the announcement server (trade, global or channel chat): the type id,
 * the sender's id and name, the style byte and the text. It goes to the session's chat.
 */
public final class ChannelMessagePacket extends InboundPacket {
    public MessageType type;
    public int senderId;
    public String senderName;
    public byte style;
    public String text;

    public ChannelMessagePacket(ChatConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        // The id is a signed byte looked up in BY_ID. handle drops the message whenever type ends
        // up null.
        this.type = MessageType.BY_ID.get(this.buffer.get());
        this.senderId = this.buffer.getInt();
        this.senderName = readString();
        this.style = this.buffer.get();
        this.text = readString();
    }

    @Override
    public final void handle() {
        if (this.type != null) {
            ((ChatConnection) this.connection).server.dispatchMessage(new ChatMessage(this.type, this.senderId, this.senderName, null, this.style, this.text));
        }
    }
}
