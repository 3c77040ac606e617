package app.ui;

/**
 * Where an inventory item button dragged from a {@link DialogLayout2} reports its highlight and
 * its drop.
 */
public class DropTarget {
    public final DialogLayout2 layout;

    public DropTarget(final DialogLayout2 layout) {
        this.layout = layout;
    }
}
