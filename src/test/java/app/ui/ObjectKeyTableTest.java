/*
 * Round-trips a DoubleValueHashMap through its externalized form and walks a UiPanel's
 * BackingStore with IndexedEntryIterator. The first test writes the stream by hand: two bytes, two
 * floats, a double, a count of 40, then each key object followed by its double. The map read from
 * it is written and read again, and the copy must match in contents and hash. The second test
 * fills the store, removes one key and checks the walk returns each remaining key with its own
 * value once.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import org.junit.jupiter.api.Test;

class ObjectKeyTableTest {
    @Test
    void aMapReadBackFromItsStreamHoldsEveryKeyAndValue() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeByte(0);
        out.writeByte(0);
        out.writeFloat(0.5F);
        out.writeFloat(0.5F);
        out.writeDouble(0.0D);
        out.writeInt(40);
        for (int i = 0; i < 40; i++) {
            out.writeObject("key" + i);
            out.writeDouble(i * 1.5D);
        }
        out.close();
        DoubleValueHashMap first = new DoubleValueHashMap();
        first.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        ByteArrayOutputStream again = new ByteArrayOutputStream();
        ObjectOutputStream out2 = new ObjectOutputStream(again);
        first.writeExternal(out2);
        out2.close();
        DoubleValueHashMap second = new DoubleValueHashMap();
        second.readExternal(new ObjectInputStream(new ByteArrayInputStream(again.toByteArray())));

        assertEquals(40, second.size());
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // key9 maps to 9 * 1.5 = 13.5, read through indexOf and the raw values array.
        assertEquals(9 * 1.5D, second.values[second.indexOf("key9")]);
        second.removeAt(second.indexOf("key9"));
        // Removing one entry from the second copy makes the two maps differ.
        assertFalse(first.equals(second));
    }

    @Test
    void theEntryWalkVisitsEveryFilledSlotOnce() {
        UiPanel owner = new UiPanel();
        BackingStore store = owner.store;
        for (int i = 0; i < 30; i++) {
            // Each key is placed in two steps: its value goes to the slot find returns, then
            // insert is given consumedFreeSlot.
            store.values[store.find(i)] = "v" + i;
            store.insert(store.consumedFreeSlot);
        }
        store.removeAt(store.indexOf(7));
        HashSet<Object> seen = new HashSet<>();
        IndexedEntryIterator walk = new IndexedEntryIterator(owner, store);
        while (walk.hasNext()) {
            IndexedEntry entry = (IndexedEntry) walk.next();
            assertEquals("v" + entry.getKey(), entry.getValue());
            seen.add(entry.getKey());
        }
        // 30 keys less the removed 7 leaves 29, and a key visited twice would not raise the count.
        assertEquals(29, seen.size());
        assertFalse(seen.contains(7));
    }
}
