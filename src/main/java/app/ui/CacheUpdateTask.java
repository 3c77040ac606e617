/*
 * Runnable that shows the panel's current slot item in the panel's preview, passing along the
 * entry's code and the item's id.
 */
package app.ui;

public final class CacheUpdateTask implements Runnable {
    public final SkinColor entry;
    public final UiPanel store;

    public CacheUpdateTask(UiPanel store, SkinColor entry) {
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final void run() {
        UiPanel panel = store;
        byte code = entry.code;

        Item item = panel.itemMap.get(panel.slotKey);

        // An empty slot leaves the preview untouched.
        if (item == null) return;

        PreviewPanel c = store.preview;
        short spriteId = item.itemId;
        c.setItem(code, store.slotKey, spriteId);
    }
}
