/*
 * Keeps the player's saved searches in a byte-keyed map by slot; countFor and searches both scan
 * slots 0 through 126 in order and skip empty slots, so each answers from whatever the map holds
 * at that moment.
 */
package app.ui;

/**
 * The player's saved market searches, by slot, as the server lists them; the search dialog counts
 * them per tab.
 */
public final class TrainerData {
    public ByteObjectMap entries = new ByteObjectMap();

    public final int countFor(TargetType category) {
        int count = 0;
        for (byte slot = 0; slot < 127; ++slot) {
            SavedSearch search = (SavedSearch)this.entries.get(slot);
            // A search counts only when its category is the very same TargetType object, since ==
            // compares references.
            if (search != null && search.category == category) {
                ++count;
            }
        }
        return count;
    }

    /** The saved searches, in slot order. */
    public final java.util.List<SavedSearch> searches() {
        java.util.ArrayList<SavedSearch> list = new java.util.ArrayList<>();
        for (byte slot = 0; slot < 127; ++slot) {
            SavedSearch search = (SavedSearch)this.entries.get(slot);
            if (search != null) {
                list.add(search);
            }
        }
        return list;
    }

    /** The slots whose searches were removed here and not filled again. */
    public final Selection pendingSlots = new Selection(8);
}
