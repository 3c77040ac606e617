/*
 * Pairs a view with one Tooltip object that holds a visibility flag and an optional Refresher
 * callback; the view creates the tooltip once and keeps it.
 */
package app.ui;

/**
 * A view with a tooltip; a TooltipRefresher has the tooltip's refresher fill it again while it is
 * shown.
 */
public class TooltipView {
    public final Tooltip tooltip = new Tooltip();

    public static final class Tooltip {
        public boolean visible;
        public Refresher refresher;
    }

    public interface Refresher {
        void refresh();
    }
}
