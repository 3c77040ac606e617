/*
 * Exercises the open hash map's entry iterator. A full walk sees every entry once even while
 * entries are removed through it. Those removals show up in size and lookups. Asking for a new
 * iterator makes an older one throw.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

class OpenHashMapTest {

    @Test
    void entriesWalkOnceRemoveThroughTheIteratorAndNestingThrows() {
        OpenHashMap map = new OpenHashMap();
        for (int i = 0; i < 20; i++) {
            map.put("k" + i, i);
        }
        TreeMap<String, Object> seen = new TreeMap<>();
        Iterator entries = map.iterator();
        while (entries.hasNext()) {
            MapEntry entry = (MapEntry) entries.next();
            seen.put((String) entry.key, entry.value);
            // Even values 0, 2, …, 18 are removed, ten of twenty, so the walk still records all 20
            // while the map keeps 10.
            if (((Integer) entry.value) % 2 == 0) {
                entries.remove();
            }
        }
        assertEquals(20, seen.size());
        assertEquals(10, map.size);
        assertFalse(map.containsKey("k4"));
        // Odd keys such as k5 keep their values after the removals.
        assertEquals(5, map.get("k5"));

        // The map hands out two entry walks in turn; taking the other one retires the first.
        Iterator first = map.iterator();
        map.iterator();
        assertThrows(GameRuntimeException.class, first::hasNext);
    }
}
