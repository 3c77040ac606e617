/*
 * Checks that a list view's selection stays on the same entry when an item is inserted ahead of it
 * in the backing list.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ObjectListTest {

    @Test
    void insertingBeforeTheSelectionKeepsTheSelectedEntry() {
        ObjectList items = new ObjectList("Male", "Female");
        ListView list = new ListView(items);
        list.select(1);
        items.insert(0, "--");
        // Selected index 1, plus one item inserted before it, gives 2.
        assertEquals(2, list.selection.index);
        assertEquals("Female", list.getSelected());
    }
}
