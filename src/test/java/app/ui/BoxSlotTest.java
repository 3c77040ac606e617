/*
 * Checks that an ItemSlotView asks for an amount when handed a stack, with the stack capped by the
 * box's selected entry, and takes a single item straight in.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BoxSlotTest {
    /**
     * Gives the item an empty subItemIds array in the shared ItemRegistry, creating its entry if
     * needed, and wraps it in a TimedEvent with the given id and count.
     */
    private static ItemEntry2 entry(int id, int itemId, int count) {
        ItemRegistry.getInstance().getOrCreate((short) itemId).subItemIds = new int[0];
        return new ItemEntry2(new TimedEvent(id, (short) itemId, (short) count, null, (byte) 1, (byte) 0));
    }

    @Test
    void aStackIsCappedByTheSelectedEntryAndASingleItemGoesInAtOnce() {
        // The amount dialog is searched for under this Dialogs, so it is made before the slot.
        Dialogs dialogs = new Dialogs();
        BoxScreen box = new BoxScreen();
        box.selected = entry(1, 1028, 20);
        ItemSlotView slot = new ItemSlotView(box);

        slot.setItem(entry(7, 150, 50));
        AmountConfirmDialog dialog = (AmountConfirmDialog) ComponentFinder.findChild(dialogs, AmountConfirmDialog.class);
        // The offered stack holds 50, but the selected entry's count of 20 sets the dialog's
        // maximum.
        assertEquals(20, dialog.confirmModel.max);

        // The first dialog is closed so that the second call does not find it still open.
        dialog.close();
        slot.setItem(entry(8, 151, 1));
        assertEquals(151, slot.itemId);
        assertEquals(8, slot.pendingCount);
    }
}
