/*
 * Decodes a server message made of a numeric id and an argument list, then shows it as text. read
 * fills messageId, args, toChatLog and messageType, which handle then uses. The text is the
 * string-table template for the id filled with the arguments, or a placeholder built from the id
 * when no template exists.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MessagePacket extends NetworkTask {

    public int messageId;
    public RewardInfo[] args;
    public MessageType messageType = MessageType.GAME_NOTIFICATIONS;
    public boolean toChatLog = false;

    public MessagePacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    /**
     * Shows the resolved message in the chat log or as a game notification.
     */
    @Override
    public final void handle() {
        int id = this.messageId;
        String template = (String) Strings4.table.lookup(id);
        String text;
        if (template == null) {
            text = Strings2.joinWithIndex("STRING_", id);
        } else {
            String filled = Strings4.fill(template, this.args);
            String processed = Strings4.resolve(filled);
            text = processed;
        }

        BattleState world;
        // Chat log delivery needs both the flag and a live world. Otherwise, a notification that
        // arrives before any world exists goes to showInfo, and everything else is dispatched as a
        // chat message.
        if (!this.toChatLog || (world = GameClient.world) == null) {
            if (this.messageType != MessageType.GAME_NOTIFICATIONS || GameClient.world != null) {
                this.getGameState()
                    .dispatchMessage(new ChatMessage(this.messageType, 0, "", null, (byte) 0, text));
            } else {
                this.getGameState().showInfo(text);
            }
        } else {
            ChatLine line = new ChatLine(text);
            world.queueEvent(line);
        }

    }

    /**
     * Reads the message id, its arguments and the optional chat and type flags.
     */
    @Override
    public final void read() {
        this.messageId = this.buffer.getInt();
        byte header = this.buffer.get();
        // The low six bits give the argument count (0 to 63). Bit 64 selects chat log delivery,
        // and bit 128 means a message type byte follows.
        this.args = new RewardInfo[header & 63];

        int i;
        for (i = 0; i < this.args.length; ++i) {
            this.args[i] = this.readAttribute();
        }

        boolean toChat = (header & 64) != 0;
        this.toChatLog = toChat;
        if ((header & 128) != 0) {
            byte typeCode = this.buffer.get();
            this.messageType = MessageType.BY_ID.get(typeCode);
        }

    }
}
