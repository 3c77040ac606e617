/*
 * Opens a packed archive inside a ROM buffer slice and exposes its entries as BufferSlices found
 * through an index table.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class PackFile extends EntityList {
    public RomBase source;
    public ByteBuffer buffer;
    public SectionHeader index;
    public int dataEnd;

    public PackFile(BufferSlice entry) {
        name = "";
        tag = 0;
        source = entry.getOwner();
        buffer = entry.getOwner().duplicateBuffer();
        buffer.position(entry.offset);
        // The header is checked against a fixed magic value before the index section is read.
        new NitroFileHeader(buffer).checkMagic(1129464142);
        index = new SectionHeader(buffer);
        buffer.getInt();
        int dataSize = buffer.getInt();
        // Entry offsets in the index are relative to dataEnd.
        dataEnd = buffer.position() + dataSize;
    }

    @Override public final int size() { return index.count; }
    @Override public final BufferSlice getEntry(int idx) { return readEntry(idx); }
    @Override public final Iterator iterator() { return new EntryIterator(this); }

    public final BufferSlice readEntry(int index) {
        // Index records are 8 bytes each after a 12-byte header, so entry 2 sits at start + 28.
        // The absolute getInt leaves the buffer position unchanged.
        int indexOffset = this.index.start + 12 + index * 8;
        int offset = buffer.getInt(indexOffset);
        int offsetNext = BufferUtil.readIntAt(this.index.start, 12, 4, index * 8, buffer);
        int entryOffset = offset + dataEnd;
        int length = offsetNext - offset;
        RomBase src = source;
        String[] names = NameTable.names;
        // Entries below 400 take their name from NameTable, and others use the decimal index, such
        // as "412".
        BufferSlice slice = new BufferSlice(src, index < 400 ? names[index] : Integer.toString(index), entryOffset, length, (short) index);
        slice.name = "";
        return slice;
    }
}
