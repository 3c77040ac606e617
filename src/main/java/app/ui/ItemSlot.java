package app.ui;

/**
 * Slot holding a name, a value and a list of entries.
 */
public final class ItemSlot {

    public ActorList data;

    public String name;

    public float value;

    /** Standard constructor. */
    public ItemSlot() {
        // Only the entry list is created; name stays null and value stays 0.
        this.data = new ActorList();
    }
}
