/*
 * Writes a small model cache file and points the app.model.cache system property at it, in native
 * byte order. MapArchiveCache must index each section at the offset of its body. It must also
 * refuse a file whose version differs.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapArchiveCacheTest {
    @TempDir
    File dir;

    private File write(int version) throws Exception {
        // version, one keyed section (id 7, 4 bytes), one interior and no exterior section
        ByteBuffer b = ByteBuffer.allocate(40).order(ByteOrder.nativeOrder());
        // Layout by byte offset: version at 0, keyed count 1 at 4, id 7 at 8, size 4 at 12, body
        // at 16. Then interior count 1 at 20, size 4 at 24, body at 28, and exterior count 0 at
        // 32. Those body offsets, 16 and 28, are what the assertions expect.
        b.putInt(version).putInt(1).putInt(7).putInt(4).putInt(0xAB);
        b.putInt(1).putInt(4).putInt(0xCD).putInt(0);
        File file = new File(dir, "models.cache");
        // Only the 36 bytes written (nine ints) go to the file, not the whole 40-byte buffer.
        Files.write(file.toPath(), java.util.Arrays.copyOf(b.array(), b.position()));
        System.setProperty("app.model.cache", file.getPath());
        return file;
    }

    @Test
    void theCacheIndexesEachSectionByItsBodyAndRefusesAnotherVersion() throws Exception {
        write(9);
        MapArchiveCache cache = new MapArchiveCache();
        assertTrue(cache.openCache());
        assertEquals(16, cache.sectionIndex.get(7, -1));
        assertEquals(28, cache.secondaryIndex.get(0, -1));
        // No section has id 8, so loadEntity returns null.
        assertNull(cache.loadEntity(8, null));

        write(3);
        // A version 3 file is refused, and the property is then cleared so it does not reach other
        // tests.
        assertFalse(new MapArchiveCache().openCache());
        System.clearProperty("app.model.cache");
    }
}
