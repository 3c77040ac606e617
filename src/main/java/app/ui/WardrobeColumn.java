/*
 * Each constant carries a raw Comparator over Item rows, and VALUES caches values() so callers
 * avoid a new array on every call.
 */
package app.ui;

import java.util.Comparator;

/**
 * The sortable columns of the wardrobe table, in column order, each with the comparator of its
 * rows (Item): by name, and by the second column's text.
 */
public enum WardrobeColumn {
    /**
     * String.compareTo is case-sensitive, so names starting with an uppercase letter sort before
     * lowercase ones.
     */
    NAME((first, second) -> ((Item) first).getName().compareTo(((Item) second).getName())),
    /**
     * String.valueOf turns a null detail into the text "null", which then sorts as that text.
     */
    DETAIL((first, second) -> String.valueOf(((Item) first).detail).compareTo(String.valueOf(((Item) second).detail)));

    public static final WardrobeColumn[] VALUES = values();

    public final Comparator comparator;

    WardrobeColumn(Comparator comparator) {
        this.comparator = comparator;
    }
}
