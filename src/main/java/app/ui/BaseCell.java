/*
 * Holds the context it was made with; the field is final, so the context never changes.
 */
package app.ui;

/**
 * A cell that keeps its context; SimpleCell adds nothing to it.
 */
public class BaseCell {
    public final CellContext context;

    public BaseCell(CellContext context) {
        this.context = context;
    }
}
