/*
 * The constructor reads the whole section at once: the group count, two section-relative table
 * offsets, then each group and its parts. Each part's three used shorts go into a TradeRange, in
 * file order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A Nitro multi-cell file (RMCN): each group places parts, each an animation sequence of a cell
 * file, at an offset. A part is a TradeRange: sequence in minPrice, x in maxPrice, y in stepSize;
 * a group's groupId holds its part count.
 */
public final class FrameSet {
    public static final class Header {
        public short groupCount;
    }

    public final Header header = new Header();
    public final TileGroup[] groups;

    public FrameSet(BufferSlice entry) {
        ByteBuffer buffer = NitroFileHeader.openSection(entry, false, 0x4E434D52);
        int start = buffer.position();
        header.groupCount = buffer.getShort();
        // The short after the count is skipped.
        buffer.getShort();
        int groupStart = start + buffer.getInt();
        int partStart = start + buffer.getInt();
        groups = new TileGroup[header.groupCount];
        for (int i = 0; i < groups.length; i++) {
            // Group records are 8 bytes: part count, a skipped short, then the part offset from
            // partStart; group 2 sits at groupStart + 16.
            buffer.position(groupStart + i * 8);
            TileGroup group = groups[i] = new TileGroup();
            group.groupId = buffer.getShort();
            buffer.getShort();
            buffer.position(partStart + buffer.getInt());
            group.tiles = new TradeRange[group.groupId];
            // Parts follow one another from the group's offset, 8 bytes each, the fourth short
            // skipped.
            for (int p = 0; p < group.groupId; p++) {
                TradeRange part = group.tiles[p] = new TradeRange();
                part.minPrice = buffer.getShort();
                part.maxPrice = buffer.getShort();
                part.stepSize = buffer.getShort();
                buffer.getShort();
            }
        }
    }
}
