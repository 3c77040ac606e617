/*
 * Checks ActorList's unordered mode, where removing an item moves the last item into its place
 * instead of shifting the rest, both through removeAt and through the iterator's remove.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Iterator;
import org.junit.jupiter.api.Test;

class ActorListTest {
    @Test
    void unorderedRemovalFillsTheGapWithTheLastItemAndTheCursorRemovesWhatItReturned() {
        ActorList list = new ActorList(false, 4);
        list.add("a");
        list.add("b");
        list.add("c");
        list.add("d");
        // Removing "a" from a, b, c, d moves "d" into index 0.
        list.removeAt(0);
        assertArrayEquals(new Object[] { "d", "b", "c" }, list.toArray());
        for (Iterator it = list.iterator(); it.hasNext();) {
            if ("b".equals(it.next())) {
                it.remove();
            }
        }
        assertArrayEquals(new Object[] { "d", "c" }, list.toArray());
    }
}
