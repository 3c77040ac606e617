/*
 * Enumerates the chat channels, each with a wire id, a mask bit taken from its ordinal, a level, a
 * broadcast flag and a name string id, and indexes them by id in BY_ID.
 */
package app.ui;

import java.util.HashMap;

/**
 * The chat channels. The id goes over the wire and each channel owns one bit of a mask. Broadcast
 * channels are served apart from the game server; types with level 16 are the client's own.
 */
public enum MessageType {
    NORMAL(0, 0, false, 1532),
    WHISPER(1, 0, false, 1533),
    GUILD(2, 0, false, 1534),
    TRADE(3, 0, true, 1535),
    GLOBAL(4, 0, true, 1536),
    CHANNEL(5, 0, true, 1537),
    BATTLE(6, 16, false, 1538),
    GAME_NOTIFICATIONS(7, 16, false, 1539),
    SYSTEM_ANNOUNCEMENTS(8, 16, false, 1541);

    public static final MessageType[] VALUES = values();
    public static final HashMap<Byte, MessageType> BY_ID = new HashMap<>();
    public final byte id;
    public final short bit;
    public final int level;
    public final boolean broadcast;
    public final int nameId;

    private MessageType(int id, int level, boolean broadcast, int nameId) {
        this.id = (byte)id;
        // The bit comes from the ordinal, not from the id; here the two match, so
        // SYSTEM_ANNOUNCEMENTS at ordinal 8 gets 256. A short holds positive bits up to ordinal
        // 14.
        this.bit = (short)(1 << ordinal());
        this.level = level;
        this.broadcast = broadcast;
        this.nameId = nameId;
    }

    static {
        // BY_ID is filled here rather than in the constructor because the enum constants are built
        // before the static fields are initialized. Its keys are Byte, so lookups must pass a
        // Byte, not an Integer.
        for (MessageType type : VALUES) {
            BY_ID.put(type.id, type);
        }
    }
}
