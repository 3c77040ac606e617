/*
 * Holds the wardrobe's state in public fields that its tasks read and change. It adds the wardrobe
 * list as a child on construction and routes item removals to the server through Inventory.
 */
package app.ui;

/**
 * The wardrobe panel, with the counters its timed tasks step: age up to 11, remaining down to 0.
 */
public class UiPanel extends Widget {
    public byte age;
    public byte remaining;
    /** The avatar preview whose hat FlagToggler shows or hides. */
    public PreviewPanel preview;
    /** The wardrobe's item of each slot, and the slot whose item is shown; CacheUpdateTask dyes it. */
    public final java.util.Map<EquipSlot, Item> itemMap = new java.util.EnumMap<>(EquipSlot.class);
    public EquipSlot slotKey;
    /** The wardrobe's entries by their key (IndexedEntryIterator walks them). */
    public BackingStore store = new BackingStore(), backing = store;
    /** The wardrobe's list of pieces, under the two names its tasks use. */
    public final WardrobeTableScreen wardrobe = new WardrobeTableScreen(this), table = wardrobe;
    /** The player's pieces on the server: a removal asks it to drop one. */
    public final Inventory inventory = new Inventory();

    public UiPanel() {
        this.addChild(this.wardrobe);
    }

    public static final class Inventory {
        public void remove(byte action, int id, short amount) {
            // Sends the action, item id and amount straight to the game handle; nothing is removed
            // locally.
            GameClient.gameHandle.sendItemRequest(action, id, amount);
        }
    }
}
