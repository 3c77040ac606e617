/*
 * Builds a named menu button for one player; the constructor used decides which of localPlayer and
 * remotePlayer is set, and the other stays null.
 */
package app.ui;

/**
 * The entry of a player menu for one player, the local one (ConfigState) or a remote one
 * (SlotInfo): a button with the player's name, whose clicks run the attached actions.
 */
public final class HeadshotNode extends Button {
    /** How many columns the menu lays its entries in: 2 on sandbox or mobile, else 1. */
    public final int columns;
    public final ConfigState localPlayer;
    /**
     * Check this against null, or localPlayer, to tell a remote entry from the local one.
     */
    public final SlotInfo remotePlayer;

    public HeadshotNode(final String name, final int columns, final ConfigState player) {
        super(name);
        this.columns = columns;
        this.localPlayer = player;
        this.remotePlayer = null;
    }

    public HeadshotNode(final String name, final int columns, final SlotInfo player) {
        super(name);
        this.columns = columns;
        this.localPlayer = null;
        this.remotePlayer = player;
    }

    /** Adds an action that runs on each click. */
    public void attach(final Runnable action) {
        this.setAction(action);
    }
}
