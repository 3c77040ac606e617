/*
 * Immutable entry for one listed player: the id, the appearance and the party slot index, all set
 * once in the constructor.
 */
package app.ui;

/**
 * One player of the player's own list (PcState): the player's id, how the player is shown, whose
 * label is the player's name, and the party slot the player takes.
 */
public final class PlayerEntry {
    public final int id;
    public final SlotInfo appearance;
    public final int slotIndex;

    public PlayerEntry(int id, SlotInfo appearance, int slotIndex) {
        this.id = id;
        this.appearance = appearance;
        this.slotIndex = slotIndex;
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    public final SlotInfo getAppearance() {
        return this.appearance;
    }
}
