/*
 * Adds two HAT pieces through ItemInsertTask and checks the wardrobe table and preview. Then it
 * puts a second item into the store and sorts the table by clicking the DETAIL header twice.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WardrobeTableTest {

    private static Item piece(short itemId, String detail) {
        // Each piece is built with only its id and detail differing, and its slot set to HAT.
        Item item = new Item(0, null, (byte) 2, itemId, 1, 0, 0, 0, 0, (byte) 0);
        item.part = EquipSlot.HAT;
        item.detail = detail;
        return item;
    }

    @Test
    void aNewPieceReplacesTheOneOfItsSlotAndTheTableSortsByTheClickedColumn() {
        UiPanel panel = new UiPanel();
        panel.preview = new PreviewPanel(new Widget(), null, EquipSlot.HAT, (short) 0);
        Item first = piece((short) 5, "b");
        Item second = piece((short) 6, "a");
        new ItemInsertTask(new ItemRequest(first), panel, new Dialogs()).run();
        // The second HAT piece replaces the first, so one row is left and the preview shows id 6.
        new ItemInsertTask(new ItemRequest(second), panel, new Dialogs()).run();

        assertArrayEquals(new Item[] {second}, panel.wardrobe.tableModel.rows);
        assertEquals(6, panel.preview.itemIds[EquipSlot.HAT.id]);

        // first goes back in under TOP, which gives the table two rows to sort.
        panel.store.set(panel.store.findIndex(EquipSlot.TOP), first);
        // The table is pointed at a view over the store's values.
        panel.wardrobe.items = new MapValuesView(panel.store);
        // The first click orders by detail "a" before "b"; a second click reverses the order.
        panel.wardrobe.onHeaderClicked(WardrobeColumn.DETAIL.ordinal());
        assertArrayEquals(new Item[] {second, first}, panel.wardrobe.tableModel.rows);
        panel.wardrobe.onHeaderClicked(WardrobeColumn.DETAIL.ordinal());
        assertArrayEquals(new Item[] {first, second}, panel.wardrobe.tableModel.rows);
    }
}
