/*
 * Each run reads the manager's lastHovered widget once. An enabled PopupNode is run. Otherwise the
 * manager's children are trimmed to the depth of the nearest MenuPopupListener ancestor. Hovering
 * the manager itself changes nothing.
 */
package app.ui;

/**
 * Runs when the pointer has rested on a menu for a moment: a sub-menu entry under it opens its
 * menu; over another entry, the sub-menus deeper than that entry's menu close.
 */
public final class FocusTracker implements Runnable {
    public final MenuManager manager;

    public FocusTracker(final MenuManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Widget hovered = this.manager.lastHovered;
        // A disabled PopupNode fails this test and falls to the trimming branch, like any other
        // entry.
        if (hovered instanceof PopupNode && hovered.enabled) {
            ((PopupNode) hovered).run();
        } else if (hovered != this.manager) {
            // Stays 0 when no ancestor is a MenuPopupListener, so every child of the manager is
            // removed.
            int level = 0;
            for (Widget widget = hovered; widget != null; widget = widget.parent) {
                if (widget instanceof MenuPopupListener) {
                    level = ((MenuPopupListener) widget).depth;
                    break;
                }
            }
            // Removes from the end so the deepest menus go first; with level 2, children at
            // positions 2 and up go and 0 and 1 stay.
            while (this.manager.getChildCount() > level) {
                this.manager.removeChildAt(this.manager.getChildCount() - 1);
            }
        }
    }
}
