/*
 * Binding that pairs its layout node and theme with a raw, initially empty ArrayList of pending
 * items.
 */
package app.ui;

import java.util.ArrayList;

public final class PendingList extends Binding {
    public final ArrayList items = new ArrayList();

    public PendingList(LayoutNode node, ThemeNode theme) {
        super(node, theme);
    }
}
