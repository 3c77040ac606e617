/*
 * Concrete BaseCell that adds nothing and just passes its context upward.
 */
package app.ui;

public final class SimpleCell extends BaseCell {
    public SimpleCell(CellContext context) {
        super(context);
    }
}
