/*
 * Checks that ItemGroup adds up the amounts of its stacks and that sortAndPickHead makes the stack
 * with the smaller amount the group's best entry.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ItemGroupTest {
    private static ItemEntry2 stack(int id, int amount) {
        return new ItemEntry2(new TimedEvent(id, (short) 17, (short) amount, null, (byte) 0, (byte) 0));
    }

    @Test
    void stacksOfOneItemCountTogetherAndTheSmallestLeads() {
        ItemGroup group = new ItemGroup(null);
        group.addItem(stack(1, 30));
        group.addItem(stack(2, 4));
        group.sortAndPickHead();
        assertEquals(34, group.getTotalCount());
        // The best entry reports 2, the value from the stack of 4 rather than the stack of 30.
        assertEquals(2, group.best.getLevel());
    }
}
