/*
 * Lays out two widgets in a horizontal sequence. At a width of 80 they sit end to end at their
 * preferred widths of 30 and 50. At a width of 60 the 20-pixel shortfall is split between them.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LayoutTest {
    @Test
    void aRowPlacesItsWidgetsEndToEndAndSharesAShortfallByTheirRoomToShrink() {
        Layout dialog = new Layout();
        Widget first = new DialogLayout();
        first.setPreferredSize(30, 10);
        Widget second = new DialogLayout();
        second.setPreferredSize(50, 20);
        dialog.setHorizontalGroup(dialog.sequentialGroup().addWidgets(first, second));
        dialog.setVerticalGroup(dialog.parallelGroup().addWidgets(first, second));

        dialog.setSize(80, 20);
        dialog.layoutChildren();
        assertEquals(0, first.x);
        assertEquals(30, first.width);
        assertEquals(30, second.x);
        assertEquals(50, second.width);
        assertEquals(20, first.height);

        // At 60 wide each widget loses 10 of the 20-pixel shortfall, so the first becomes 20 wide
        // and the second starts at x = 20 with a width of 40.
        dialog.setSize(60, 20);
        dialog.layoutChildren();
        assertEquals(20, first.width);
        assertEquals(20, second.x);
        assertEquals(40, second.width);
    }
}
