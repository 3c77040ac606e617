/*
 * Plain holder of the per-session values the game server sends. Every field stays 0 until it is
 * assigned.
 */
package app.ui;

/**
 * The settings that the game server gives this client for the session (GameClient.settings): the
 * language of the game's texts, the server's mode, and the slot and group that lists start on.
 */
public final class SessionSettings {
    public byte language;
    public byte serverMode;
    public byte defaultSlot;
    public byte defaultGroup;

    /** The saved searches the player may keep beyond the first ten (AdvancedSearchDialog). */
    public byte maxEntries;
    /** The bound that a search's "lowest price" choice (code 23) stands for (PacketRegistry.decodeItems). */
    public int version;
}
