/*
 * Decodes a run of 16-bit colour entries into packed RGBA ints, where red is in the top byte and
 * alpha in the bottom. If peekByte at the start reports a positive value, the data is decompressed
 * first and read little-endian; otherwise entries are read straight from the caller's buffer in
 * its own byte order. Entry 0 is always forced to fully transparent zero. clone and grayscale both
 * return copies whose colour array is separate from this one.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Palette of 15-bit colours expanded to RGBA.
 */
public final class Rgb555Palette implements Cloneable
{
    public final int size;
    public int offset;
    public int[] colors;

    public Rgb555Palette(int size, int offset, ByteBuffer buffer)
    {
        this.offset = offset;
        this.size = size;
        // The starting length comes from ColorCount for the given size; the decompressed path may
        // enlarge it.
        colors = new int[ColorCount.countFor(size)];

        // Check for compression - decompress if needed
        buffer.position(offset);

        // The buffer must already sit at offset here, because the direct path reads entries from
        // that position.
        if(Matcher2.peekByte(buffer, 2) > 0)
        {
            ByteBuffer decompressed;
            byte[] decompressedArray = Matcher2.decompress(offset, buffer);

            // Re-wrap as a byte buffer.

            decompressed = ByteBuffer.wrap(decompressedArray);
            decompressed.order(ByteOrder.LITTLE_ENDIAN);

            // Grows to one entry per 2 decompressed bytes when that is larger, e.g. 64 bytes gives
            // 32 colours; it never shrinks.
            if(colors.length < decompressed.capacity() / 2)
                colors = new int[decompressed.capacity() / 2];

            for(int i = 0; i < colors.length; i++)
            {
                byte r, g, b, a;
                int c;
                c = decompressed.getShort() & 0x0000FFFF;
                // Splits c by division: for 0x7FFF, b = 31, remainder 1023 gives g = 31, then r =
                // 31.
                b = (byte)(c / 1024);
                c -= b * 1024;
                g = (byte)(c / 32);
                c -= g * 32;
                r = (byte)(c / 1);

                // Each channel takes 5 bits, so clamp it to 31 at most.

                if(r > 31) r = 31;
                if(g > 31) g = 31;
                // Only b can exceed 31 (c/1024 reaches 63 when bit 15 is set), since g and r come
                // from remainders below 32.
                if(b > 31) b = 31;

                // 31*8 = 248 wraps to -8 in a byte; the & 0xFF masks below restore 248, giving
                // 0xF8F8F8FF for white.
                r *= 8;
                g *= 8; // Expand to 8-bit
                b *= 8;
                a = -1;

                // Convert XBGR 1555 to RGBA
                int finalcolor = ((r & 0xFF) << 24)
                        | ((g & 0xFF) << 16)
                        | ((b & 0xFF) <<  8)
                        | (a & 0xFF);

                colors[i] = finalcolor;
            }
        }
        else
        {
            for(int i = 0; i < colors.length; i++)
            {
                byte r, g, b, a;
                int c;

                c = buffer.getShort() & 0x0000FFFF;
                b = (byte)(c / 1024);
                c -= b * 1024;
                g = (byte)(c / 32);
                c -= g * 32;
                r = (byte)(c / 1);

                // Each channel takes 5 bits, so clamp it to 31 at most.

                if(r > 31) r = 31;
                if(g > 31) g = 31;
                if(b > 31) b = 31;

                r *= 8;
                g *= 8; // Expand to 8-bit
                b *= 8;
                a = -1;

                // Convert XBGR 1555 to RGBA
                int finalcolor = ((r & 0xFF) << 24)
                        | ((g & 0xFF) << 16)
                        | ((b & 0xFF) <<  8)
                        | (a & 0xFF);

                colors[i] = finalcolor;
            }
        }

        // Entry 0 becomes 0, so its alpha byte is zero too.
        if(colors.length > 0)
        {
            colors[0] = (0x00000000);
            colors[0] = (0x00000000);
        }
    }

    /**
     * The colour array is cloned so edits to the copy leave this palette unchanged.
     */
    @Override
    public final Rgb555Palette clone()
    {
        try
        {
            Rgb555Palette copy;

            copy = (Rgb555Palette) super.clone();
            copy.colors = colors.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public final Rgb555Palette grayscale()
    {
        Rgb555Palette copy;
        Rgb555Palette copy2;

        try
        {
            copy = (Rgb555Palette) super.clone();
            copy.colors = colors.clone();
            copy2 = copy;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }

        // Starts at 1 so the transparent entry 0 is kept; each colour averages its top three bytes
        // and gets alpha 0xFF, e.g. 0xF80000FF becomes 248/3 = 82 (0x52), so 0x525252FF.
        for(int i = 1; i < copy2.colors.length; i++)
        {
            int c, a, r, g, p;

            c = copy2.colors[i];
            a = (c >> 24) & 0xFF;
            r = (c >> 16) & 0xFF;
            g = (c >>  8) & 0xFF;
            p = a + r + g;
            p /= 3;
            copy2.colors[i] = ((p << 24) | (p << 16) | (p << 8) | 0xFF);
        }

        return copy;
    }
}
