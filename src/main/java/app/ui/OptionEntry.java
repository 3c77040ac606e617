/*
 * Each entry either names an item with its colour or stands for no item. sources and allowedColors
 * are filled after construction, through the list and addKind.
 */
package app.ui;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * One choice of a CustomizeWidget part selector: an item of the slot with its colour, or the
 * entry with no item (-1). A forced entry is offered although the player owns no source of it.
 * The sources are the owned cosmetics that give the item; the colours they come in are allowed,
 * and kinds of 0 or below are the plain colour. Entries sort by item, the empty one first.
 */
public final class OptionEntry implements Comparable<OptionEntry> {
    public final CustomizeWidget owner;
    public final String label;
    public final short itemId;
    public byte colorIndex;
    public boolean forced;
    public final ArrayList<ItemEntry2> sources = new ArrayList<>();
    public final BitSet allowedColors = new BitSet();

    public OptionEntry(CustomizeWidget owner, String label) {
        this.owner = owner;
        this.label = label;
        // The empty entry has item id -1 and colour -1, so it sorts before entries for items with
        // non-negative ids.
        this.itemId = -1;
        this.colorIndex = -1;
    }

    public OptionEntry(CustomizeWidget owner, Item item, byte colorIndex) {
        this.owner = owner;
        // An item entry's label is its item id as text, and toString returns it.
        this.label = String.valueOf(item.itemId);
        this.itemId = item.itemId;
        this.colorIndex = colorIndex;
    }

    public void addKind(byte kind) {
        // A negative kind sets bit 0, the plain colour; for example, kind -1 sets bit 0 and kind 3
        // sets bit 3.
        this.allowedColors.set(Math.max(kind, 0));
    }

    @Override
    public int compareTo(OptionEntry other) {
        // Orders by item id alone, so two colours of the same item compare equal.
        return Short.compare(this.itemId, other.itemId);
    }

    @Override
    public String toString() {
        return this.label;
    }
}
