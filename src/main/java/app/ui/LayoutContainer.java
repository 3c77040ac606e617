/*
 * Base container that raises a touched child to the top of the drawing order. It also fits every
 * child within its inner area when laid out. init runs from the constructor, so subclasses are set
 * up before use.
 */
package app.ui;

public abstract class LayoutContainer extends Widget {
    public LayoutContainer() {
        init();
    }

    @Override
    public final void onChildTouched(Widget child) {
        bringChildToFront(child);
    }

    // Moves a direct child to the last index so it is drawn on top.
    public final void bringChildToFront(Widget child) {
        if (children == null || child == null)
            return;
        int index;
        int last;
        // Only direct children are moved. A child already at the last index is left alone, so no
        // move is made.
        if (child.parent == this)
            if ((index = indexOf(child)) >= 0 && index < (last = getChildCount() - 1))
                moveChild(index, last);
    }

    // Clamps every child's size and position to the inner area of this container.
    @Override
    public void layoutChildren() {
        int top = getInsetTop();
        int left = getInsetLeft();
        int innerWidth = getInnerWidth();
        int innerHeight = getInnerHeight();
        // For example, an inner width of 200 with a left inset of 10 gives a minimum of 190. The
        // result is floored at zero.
        int minWidth = Math.max(0, innerWidth - left);
        int minHeight = Math.max(0, innerHeight - top);
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            Widget child = getChild(index);
            // Width never grows past the child's current width. For example, a minimum of 190, a
            // preferred width of 120 and a current width of 150 give 150.
            int w = Math.min(Math.max(minWidth, child.getPrefWidth()), child.width);
            int h = Math.min(Math.max(minHeight, child.getPrefHeight()), child.height);
            child.setSize(w, h);
            // If the child is wider than the space, the outer max wins and the child is pinned to
            // the left inset.
            int cx = Math.max(left, Math.min(innerWidth - child.width, child.maxX));
            int cy = Math.max(top, Math.min(innerHeight - child.height, child.maxY));
            child.setPosition(cx, cy);
        }
    }
}
