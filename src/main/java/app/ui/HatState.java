/*
 * Keeps one animation clock per equipment slot: createAll builds them all, and setWeight swaps the
 * shown item and sets the clock back to zero.
 */
package app.ui;

/**
 * The animation clock of one equipment slot's item: cooldown adds up the time that has passed
 * while it is shown, and the item's frames are picked from it.
 */
public final class HatState {
    public int cooldown;

    /** One state for each equipment slot, indexed by the slot's id. */
    public static HatState[] createAll() {
        // Sized by EquipSlot.all, so each slot's id is a valid index, and every entry is filled,
        // never null.
        HatState[] states = new HatState[EquipSlot.all.length];
        for (int i = 0; i < states.length; i++) {
            states[i] = new HatState();
        }
        return states;
    }

    /** The item shown in the slot and the share of its frames that it plays at; the clock restarts. */
    public short itemId;
    public float weight;

    public void setWeight(short itemId, float weight) {
        this.itemId = itemId;
        this.weight = weight;
        this.cooldown = 0;
    }
}
