/*
 * Loads a two-level table of ArchiveEntry objects from an archive's data. An index of count
 * records, each holding an absolute entries offset and an entry count, points to runs of type id
 * and size pairs.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionReader {
    public final ArchiveFile source;
    public int offset;
    public short count;
    public ArchiveEntry[][] entries;

    public SectionReader(ArchiveFile source, int offset, short count) {
        this.source = source;
        this.offset = offset;
        this.count = count;
        this.entries = new ArchiveEntry[count][];
    }

    public final void readEntries() {
        // Three separate duplicates keep the index cursor, the entries cursor and the shared data
        // cursor from moving each other.
        ByteBuffer indexBuffer = source.data.duplicateBuffer();
        ByteBuffer entriesBuffer = source.data.duplicateBuffer();
        ByteBuffer dataBuffer = source.data.duplicateBuffer();

        // Offsets are absolute, so baseOffset is subtracted: offset 1000 with baseOffset 200
        // starts reading at position 800.
        indexBuffer.position(offset - source.data.baseOffset);
        for (int i = 0; i < count; i++) {
            int entriesOffset = indexBuffer.getInt();
            int entryCount = indexBuffer.getInt();
            entries[i] = new ArchiveEntry[entryCount];
            entriesBuffer.position(entriesOffset - source.data.baseOffset);
            for (int j = 0; j < entryCount; j++) {
                int typeId = entriesBuffer.getInt();
                int size = entriesBuffer.getInt();
                entries[i][j] = new ArchiveEntry(source, typeId, size, dataBuffer);
            }
        }
    }
}
