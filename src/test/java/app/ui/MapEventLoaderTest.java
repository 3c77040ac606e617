/*
 * Builds a tiny ROM file with an empty file system, puts event data at 0x70, and loads it through
 * BinaryLevelLoader and DataTableSet. BinaryLevelLoader reads one count byte per kind after a
 * leading int, and leaves every kind empty when that int is below 1. DataTableSet reads int
 * counts. For both loaders, the record counts and collider lookups are checked.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapEventLoaderTest {
    @TempDir
    File folder;

    /** A ROM of version 2 with an empty file system, and the given event data from 0x70 on. */
    BufferSlice events(ByteBuffer data) throws Exception {
        ByteBuffer rom = ByteBuffer.allocate(0x70 + data.limit()).order(ByteOrder.LITTLE_ENDIAN);
        // In the NDS header, 0x0C holds the four-character game code, 0x1E the ROM version, and
        // 0x40 the offset of the file name table, which is set here to 0x60.
        rom.put(12, (byte) 'A').put(13, (byte) 'B').put(14, (byte) 'C').put(15, (byte) 'E');
        rom.put(0x1E, (byte) 2).putInt(0x40, 0x60);
        // the root directory: its names at 8, no first file, one directory in all
        rom.putInt(0x60, 8).putShort(0x66, (short) 1);
        rom.position(0x70);
        // rewind copies all of data up to its limit, which is its full capacity because it is
        // never flipped. This matches the 0x70 + limit size allocated above.
        rom.put(data.rewind());
        File file = new File(folder, "game.nds");
        Files.write(file.toPath(), rom.array());
        // The anonymous RomBase overrides its hooks with empty bodies or null returns, so only the
        // ROM file itself is read.
        RomBase owner = new RomBase(new FileHandle(file), false, "ABC") {
            public void onLoaded() {}
            public byte getRegion() { return 0; }
            public void initialize() {}
            public void loadResources() {}
            public SpriteLayout createAnimation(AnimationSource input, int index) { return null; }
            public ColliderRegistry getSpriteEntry(short index) { return null; }
            public RecordBase getCellBank(int index) { return null; }
            public Script getScript() { return null; }
        };
        return new BufferSlice(owner, "events", 0x70, 0, (short) 0);
    }

    /** A collider: alive, its rectangle at 10, 20 of 4 by 4 and tile 3, then level, experience, speed. */
    static ByteBuffer collider(ByteBuffer data, boolean alive) {
        // Each collider is 17 bytes: one flag byte followed by eight shorts.
        return data.put((byte) (alive ? 1 : 0)).putShort((short) 10).putShort((short) 4).putShort((short) 20).putShort((short) 4)
            .putShort((short) 3).putShort((short) 5).putShort((short) 6).putShort((short) 7);
    }

    @Test
    void byteCountsAfterTheLeadingIntGiveEachKindItsRecords() throws Exception {
        ByteBuffer data = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // A leading 1 is followed by the count bytes 0, 0, 2 and 1, which the assertions read as
        // two colliders and one sound, so two collider records follow.
        data.putInt(1).put((byte) 0).put((byte) 0).put((byte) 2).put((byte) 1);
        collider(collider(data, false), true);

        ColliderRegistry loaded = new BinaryLevelLoader(events(data));

        assertEquals(2, loaded.colliders.length);
        assertEquals(1, loaded.sounds.length);
        // A point at (12, 23), inside the live collider's 4 by 4 rectangle from (10, 20), with
        // tile 3 finds index 1. The search with false reaches the dead collider at index 0.
        assertSame(loaded.getColliderAt((short) 1), loaded.findCollider(true, (short) 12, (short) 23, (byte) 3, 0f));
        assertSame(loaded.getColliderAt((short) 0), loaded.findCollider(false, (short) 5, (short) 6, (byte) 0, 8f));
    }

    @Test
    void aLeadingIntBelowOneLeavesEveryKindEmpty() throws Exception {
        ByteBuffer data = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).put((byte) 2);

        // A leading 0 gives no colliders even though a count byte of 2 follows it.
        assertEquals(0, new BinaryLevelLoader(events(data)).colliders.length);
    }

    @Test
    void intCountsGiveEachKindItsRecords() throws Exception {
        ByteBuffer data = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        data.putInt(3).putInt(1).putInt(1);
        collider(data, true).putInt(2);

        ColliderRegistry loaded = new DataTableSet(events(data));

        assertEquals(3, loaded.particles.length);
        assertEquals(2, loaded.sounds.length);
        // The one collider read reports level 5, and index 1 gives null because no second collider
        // exists.
        assertEquals(5, loaded.getColliderAt((short) 0).getLevel());
        assertNull(loaded.getColliderAt((short) 1));
    }
}
