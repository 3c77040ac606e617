/*
 * Reads a buffer slice as a fixed-stride table of floats. An 8-byte header holds the row count and
 * a layout code that selects the stride, and construction fails unless the bytes after the header
 * equal rows times stride.
 */
package app.ui;

import java.nio.ByteBuffer;

public class ByteBufferTable
{
    public int rows;
    public int stride;
    public ByteBuffer buffer;

    public ByteBufferTable(BufferSlice slice)
    {
        this.buffer = slice.getBuffer();
        this.rows = this.buffer.getInt();

        int kind = this.buffer.getInt();
        if (kind == 65792)
        {
            this.stride = 3 * 2 * 4;
        }
        else if (kind == 65793)
        {
            this.stride = 3 * 3 * 4;
        }
        else if (kind == 65536)
        {
            this.stride = 3 * 4;
        }
        else
        {
            throw new RuntimeException();
        }

        if (this.buffer.remaining() != this.rows * this.stride)
        {
            throw new RuntimeException();
        }
    }

    public float readFloat(int column, int row)
    {
        if (row >= this.rows)
        {
            row = this.rows - 1;
        }

        // Offset 8 skips the two header ints: with stride 12, row 3 and column 2 read at 8 + 36 +
        // 8 = 52. A row past the end is clamped to the last row.
        return this.buffer.getFloat(8 + row * this.stride + column * 4);
    }
}
