/*
 * Builds small binary files by absolute puts into zero-filled little-endian buffers, then checks
 * what ModelData.parse, ResourceArchive.parse and ArchiveReader.read make of them. The table
 * helper writes the record-table layout used inside both files and returns its end, so the next
 * block can be placed right after it. Each test also checks that parsing leaves the buffer's
 * position at the end of the file.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class ModelDataTest {
    /** A table of the layout RecordTable reads: count entries, each one int of header and a name. */
    static int table(ByteBuffer b, int at, int[] offsets, String... names) {
        // The count goes at at + 1; the byte at at stays zero.
        b.put(at + 1, (byte) names.length);
        // For at = 28 with one name, the headers start at 28 + 12 + 4 + 4 = 48.
        int headers = at + 12 + 4 * names.length + 4;
        for (int i = 0; i < names.length; i++) {
            b.putInt(headers + 4 * i, offsets[i]);
            byte[] name = names[i].getBytes();
            for (int c = 0; c < name.length; c++) {
                // Each name has a 16-byte field after all the headers, and its unused bytes stay
                // zero. getBytes uses the platform charset, which is the same for these ASCII
                // names.
                b.put(headers + 4 * names.length + 16 * i + c, name[c]);
            }
        }
        // Four bytes of header plus 16 of name per entry: table(b, 28, ..., "box") ends at 48 + 20
        // = 68, the offset the test uses for the model.
        return headers + 20 * names.length;
    }

    @Test
    void aModelFileGivesItsModelsWithTheirNodesShapesAndTheScriptThatTiesThem() {
        ByteBuffer b = ByteBuffer.allocate(296).order(ByteOrder.LITTLE_ENDIAN);
        // The int 296 at offset 8 matches the buffer's size; the other header fields are written
        // as they are.
        b.putInt(0, 809782594).putShort(4, (short) 0xFEFF).putInt(8, 296).putShort(12, (short) 16).putShort(14, (short) 1).putInt(16, 20);
        b.putInt(20, 810304589).putInt(24, 276);
        table(b, 28, new int[] {48}, "box");
        int model = 68;
        b.putInt(model, 228).putInt(model + 4, 120).putInt(model + 8, 128).putInt(model + 12, 168).putInt(model + 16, 228);
        b.putInt(model + 28, 4096).putInt(model + 32, 4096);
        // A table at 132 has its headers at 152 and ends at 172, where the node's fields start.
        table(b, 132, new int[] {40}, "root");
        // The third of these ints, 12288, reads back as z = 3.0, since 12288 / 4096 = 3.
        b.putShort(172, (short) 6).putInt(176, 4096).putInt(180, 8192).putInt(184, 12288);
        b.put(188, (byte) 2).put(191, (byte) 5).put(193, (byte) 1);
        b.putShort(196, (short) 16).putShort(198, (short) 28);
        // This table runs from 236 to 276, and the shape's fields start at 276.
        table(b, 236, new int[] {40}, "shape0");
        // The command 0x41 fills the last four bytes, 292 to 296, which is why the commands have 4
        // bytes remaining.
        b.putInt(276 + 8, 16).putInt(276 + 12, 4).putInt(292, 0x41);

        ModelData file = ModelData.parse(b);

        assertEquals(1, file.meshes.length);
        BlockScriptReader box = file.meshes[0];
        assertEquals("box", box.name);
        NodeTransform root = (NodeTransform) box.objectTable.get(0);
        assertEquals("root", root.name);
        assertEquals(3.0F, root.position.z, 1e-6F);
        PendingUnit shape = (PendingUnit) box.unitTable.get(0);
        assertEquals(0, shape.owner);
        assertEquals(-1, shape.slot);
        assertEquals(0x41, shape.commands.getInt(0));
        assertEquals(4, shape.commands.remaining());
        assertEquals(0, root.unitIndices.get(0));
        assertEquals(296, b.position());
        assertNull(ModelData.parse(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)));
    }

    @Test
    void archivesKeepTheEntriesOfEveryRecordTheirHeaderLists() {
        ByteBuffer b = ByteBuffer.allocate(120).order(ByteOrder.LITTLE_ENDIAN);
        // The header lists two records, at 24 and 72, in a file of 120 bytes.
        b.putInt(0, 810570818).putInt(8, 120).putShort(14, (short) 2).putInt(16, 24).putInt(20, 72);
        b.putInt(24, 810828112).putInt(72, 810828112);
        // The table at 32 ends at 52 + 20 = 72, where the second record starts; the one at 80 ends
        // at 120, the end of the file.
        table(b, 32, new int[] {-1}, "first");
        table(b, 80, new int[] {-1}, "second");

        ResourceArchive archive = ResourceArchive.parse(b);

        assertEquals(2, archive.table.size);
        assertEquals("first", ((Module) archive.table.get(0)).name);
        assertEquals("second", ((Module) archive.table.get(1)).name);
        assertEquals(120, b.position());

        // New magic values go in over the old ones, and the same layout is read again from
        // position 0 by ArchiveReader.
        b.putInt(0, 809587778).putInt(24, 810832467).putInt(72, 810832467);
        ArchiveReader records = ArchiveReader.read(b.position(0));

        assertEquals(2, records.entry.size);
        assertEquals("second", ((Module) records.entry.get(1)).name);
    }
}
