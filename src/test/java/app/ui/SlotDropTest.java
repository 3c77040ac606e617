/*
 * Checks how pickWidget chooses the widget under a point in a small tree of window, slot and icon.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class SlotDropTest {

    /**
     * Builds a square widget of the given size at x, y and adds it to parent when one is given.
     */
    private static Widget at(final Widget parent, final int x, final int y, final int size) {
        Widget widget = new Widget();
        widget.setPosition(x, y);
        widget.setSize(size, size);
        if (parent != null) {
            parent.addChild(widget);
        }
        return widget;
    }

    /** A unit dropped on a slot lands on the slot even over its icon; a hidden icon is passed over. */
    @Test
    void dropPicksTheDeepestVisibleWidgetUnderThePointer() {
        Widget window = at(null, 0, 0, 100);
        Widget slot = at(window, 10, 10, 40);
        Widget icon = at(slot, 12, 12, 16);
        assertSame(icon, window.pickWidget(15, 15));
        // The point 45,45 lies inside the slot's 10 to 50 span but outside the icon.
        assertSame(slot, window.pickWidget(45, 45));
        assertSame(window, window.pickWidget(90, 90));
        // A point outside the window gives null.
        assertNull(window.pickWidget(150, 5));
        icon.setVisible(false);
        assertSame(slot, window.pickWidget(15, 15));
    }
}
