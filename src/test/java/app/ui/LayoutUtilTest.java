/*
 * Builds a horizontal row with LayoutUtil.addRow, one parallel column per call. Each column must
 * start after the previous one plus the 15-pixel gap, and the widgets within a column share its x.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LayoutUtilTest {
    @Test
    void addRowPutsEachColumnAfterTheLastWithTheGapBetween() {
        Layout dialog = new Layout();
        Widget slot = new DialogLayout();
        slot.setPreferredSize(48, 48);
        Widget amount = new DialogLayout();
        amount.setPreferredSize(30, 10);
        Widget label = new DialogLayout();
        label.setPreferredSize(20, 10);
        ChildGroup row = dialog.sequentialGroup().addGap(15);
        row = LayoutUtil.addRow(dialog.parallelGroup(), new Widget[]{slot}, row, 15);
        row = LayoutUtil.addRow(dialog.parallelGroup(), new Widget[]{amount, label}, row, 15);
        dialog.setHorizontalGroup(row);
        dialog.setVerticalGroup(dialog.sequentialGroup().addWidgets(slot, amount, label));

        // The dialog is given 15 + 48 + 15 + 30 + 15 = 123 pixels of width. The slot column is
        // expected at 15 and the second column at 15 + 48 + 15 = 78.
        dialog.setSize(15 + 48 + 15 + 30 + 15, 68);
        dialog.layoutChildren();
        assertEquals(15, slot.x);
        assertEquals(15 + 48 + 15, amount.x);
        assertEquals(amount.x, label.x);
    }
}
