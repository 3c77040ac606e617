/*
 * Reads an RGCN header and copies the raw index data, then sets the fields PixmapDecoder uses:
 * pixel format, sample sizes, layout and image size in pixels. secondaryChannel is allocated with
 * one byte per pixel. tilePixels gives one index byte per pixel either way.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A Nitro character file (RGCN): the 8x8 tiles of 4-bit or 8-bit palette indices in its CHAR
 * section, decoded through a palette (ProfileKey) as an image.
 */
public final class PaletteBank extends PixmapDecoder {

    public PaletteBank(BufferSlice entry) {
        this(entry, false);
    }

    /** packed: the entry may be LZ-packed and is unpacked first. */
    public PaletteBank(BufferSlice entry, boolean packed) {
        ByteBuffer buffer = NitroFileHeader.openSection(entry, packed, 0x4E434752);
        // The data offset read below counts from body, the position right after the section
        // header.
        int body = buffer.position();
        int tilesHigh = buffer.getShort();
        int tilesWide = buffer.getShort();
        // A bit-depth field of 4 selects 8-bit indices; any other value means 4-bit.
        boolean eightBit = buffer.getInt() == 4;
        buffer.getInt();
        // Only the low byte of this field counts, and a nonzero value means linear.
        boolean linear = (buffer.getInt() & 0xFF) != 0;
        int dataSize = buffer.getInt();
        int dataOffset = buffer.getInt();
        buffer.position(body + dataOffset);
        // The copy is clamped to what the buffer holds, so a short file gives fewer pixels instead
        // of an underflow.
        primaryChannel = new byte[Math.min(dataSize, buffer.remaining())];
        buffer.get(primaryChannel);
        pixelFormat = eightBit ? PixelLayout.EIGHT_BIT : PixelLayout.FOUR_BIT;
        sampleA = eightBit ? 8 : 4;
        sampleB = 8;
        layout = linear ? 0 : 2;
        // For example, 256 bytes of 4-bit data give 512 pixels; with no stored size that is 8 wide
        // by 64 high.
        int pixels = primaryChannel.length * 8 / sampleA;
        // Sprite characters store no size (-1): they are read as one column of tiles.
        originX = tilesWide > 0 ? tilesWide * 8 : 8;
        originY = tilesHigh > 0 ? tilesHigh * 8 : pixels / 8;
        secondaryChannel = new byte[pixels];
    }

    /** The palette index of every pixel, tile after tile, 64 to a tile. */
    public final byte[] tilePixels() {
        // 8-bit data comes back as the stored array itself, while 4-bit data is expanded to one
        // byte per index.
        return pixelFormat == PixelLayout.FOUR_BIT ? NibbleUtil.expandNibbles(primaryChannel) : primaryChannel;
    }
}
