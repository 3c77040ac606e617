/*
 * Round-trip tests for three open-addressing maps. ShortShortMap is checked through growth and
 * through writeExternal and readExternal. SlotMap is checked through writeExternal and
 * readExternal, and ByteObjectMap through removal and reinsertion of a key. Each serialization
 * writes to an ObjectOutputStream over a byte array and reads the bytes back into a new, empty
 * map.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

class PrimitiveMapTest {
    @Test
    void shortMapKeepsEveryEntryThroughGrowthAndSerialization() throws Exception {
        ShortShortMap map = new ShortShortMap();
        // 200 keys from -50 to 149, each mapped to key * 3: -50 maps to -150 and 149 to 447, and
        // both fit in a short.
        for (short key = -50; key < 150; key++) {
            map.put(key, (short) (key * 3));
        }
        assertEquals(200, map.size());
        assertEquals((short) -150, map.get((short) -50));
        assertEquals(map.getDefaultValue(), map.get((short) 999));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which flushes it before toByteArray reads the
        // bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            map.writeExternal(out);
        }
        ShortShortMap copy = new ShortShortMap();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy.readExternal(in);
        }
        assertEquals(map, copy);
        assertEquals((short) 447, copy.get((short) 149));
    }

    @Test
    void statSlotMapKeepsItsEntriesThroughSerialization() throws Exception {
        SlotMap map = new SlotMap();
        // SlotMap.put takes the value first and the key second.
        map.put((byte) 3, Group.SPEED);
        map.put((byte) 17, Group.HP);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            map.writeExternal(out);
        }
        SlotMap copy = new SlotMap();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy.readExternal(in);
        }
        assertEquals(2, copy.size());
        // SlotMap exposes its values only by slot index, so each lookup goes through slotOf.
        assertEquals(3, copy.values[copy.slotOf(Group.SPEED)]);
        assertEquals(17, copy.values[copy.slotOf(Group.HP)]);
    }

    @Test
    void byteMapRemovalFreesTheSlotForLaterKeys() {
        // Starting at capacity 4 with 40 keys makes the map grow before the removal is tested.
        ByteObjectMap map = new ByteObjectMap(4);
        for (byte key = 0; key < 40; key++) {
            map.put(key, "v" + key);
        }
        assertEquals("v7", map.remove((byte) 7));
        assertFalse(map.containsKey((byte) 7));
        assertNull(map.get((byte) 7));
        assertEquals(39, map.size());
        // The freed slot takes the key again, and the later keys are still found.
        map.put((byte) 7, "again");
        assertEquals("again", map.get((byte) 7));
        assertEquals("v39", map.get((byte) 39));
    }
}
