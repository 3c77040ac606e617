/*
 * Keeps its entries in data.items.entries, an array that starts empty, with data.count as a
 * separate field rather than the array's length.
 */
package app.ui;

/**
 * A panel that lists titled entries; a click on one opens a menu titled with it at the pointer
 * (PanelActionHandler).
 */
public class PanelHost extends Widget {
    public final Data data = new Data();

    /** The entries shown, and how many of them count. */
    public static final class Data {
        public int count;
        public final Items items = new Items();
    }

    public static final class Items {
        public PanelEntry[] entries = new PanelEntry[0];
    }
}
