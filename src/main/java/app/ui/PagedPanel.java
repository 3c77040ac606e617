/*
 * Pairs a list selection with a Next button; the selection data lives in view.list.
 */
package app.ui;

/**
 * A panel that steps through a list of items with a Next button; PanelRefresher enables the button
 * unless the last item is selected.
 */
public class PagedPanel extends Widget {
    public final View view = new View();
    public final Button nextButton = new Button();

    /**
     * Only the button's state changes here; the caller decides when.
     */
    public void setNextEnabled(final boolean enabled) {
        this.nextButton.setEnabled(enabled);
    }

    /** What the panel shows: its list. */
    public static final class View {
        public final Selection list = new Selection();
    }

    /** The items and the one selected, -1 for none. */
    public static final class Selection {
        public final ActorList items = new ActorList();
        public int selectedIndex = -1;
    }
}
