/*
 * Layout subclass whose update only marks the layout for another pass.
 */
package app.ui;

/** A layout that a trigger lays out again on update. */
public class RowLayout extends Layout {
    public void update() {
        this.invalidateLayout();
    }
}
