/*
 * Base for search results. A subclass passes id, name, icon and kind to the constructor. The panel
 * asks handleReply whether a query matches, and handleEvent appends that entry's cells to the
 * results table. run is the action for choosing the entry.
 */
package app.ui;

/**
 * One thing that the search panel (NpcInteractionPanel) lists: its id, name and icon, whether a
 * search matches it, and the row it adds to the results table.
 */
public abstract class SearchEntry implements Runnable {
    public final int id;
    public final String name;
    public final SpriteFrame icon;
    /** What the row names the entry as: an item, a tile or a record. */
    public final String kind;

    protected SearchEntry(int id, String name, SpriteFrame icon, String kind) {
        this.id = id;
        // A null name becomes empty, so handleReply can lowercase the name without a null check.
        this.name = name == null ? "" : name;
        this.icon = icon;
        this.kind = kind;
    }

    /** Whether the entry matches: its id is the number typed, or its name holds the text, in any case. */
    public boolean handleReply(int numericId, String query) {
        // Either test is enough: with numericId 42, an entry of id 42 matches whatever the text
        // is. Lowercasing both sides makes the text test ignore case.
        return this.id == numericId || this.name.toLowerCase().contains(query.toLowerCase());
    }

    /** Adds the entry's cells to the table's row: icon, id, kind and name. */
    public void handleEvent(LayoutEngine table) {
        // The four cells always go in this order, so every entry fills the same columns of its
        // row.
        SpriteLabel iconLabel = new SpriteLabel();
        iconLabel.spriteHelper.setImages(this.icon);
        table.add(iconLabel);
        table.addLabel(String.valueOf(this.id));
        table.addLabel(this.kind);
        table.addLabel(this.name);
    }

    /** No file says what choosing an entry does, so choosing one does nothing beyond closing the panel. */
    @Override
    public void run() {
    }
}
