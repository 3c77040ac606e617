/*
 * Holds glyph metrics, texture coordinates, offsets, advance and page for one code point, which
 * toString prints as a character, plus a byte table keyed by int.
 */
package app.ui;

public final class SparseByteMap {

    public int codePoint;

    public int x;

    public int y;

    public int width;

    public int height;

    public float u;

    public float v;

    public float u2;

    public float v2;

    public int offsetX;

    public int offsetY;

    public int advance;

    public byte[][] blocks;

    public int page = 0;

    // Values are kept in 512-byte blocks that are only allocated when first written.
    public final void put(int i, int i2) {
        if (this.blocks == null) {
            this.blocks = new byte[128][];
        }
        // High bits pick the block and the low 9 bits the byte: key 1030 goes to block 2, byte 6.
        // With 128 blocks keys 0 to 65535 fit, and only the low 8 bits of the value are kept.
        byte[] bArr = this.blocks[i >>> 9];
        byte[] bArr2 = bArr;
        if (bArr == null) {
            bArr2 = new byte[512];
            this.blocks[i >>> 9] = bArr2;
        }
        bArr2[i & 0x1ff] = (byte) i2;
    }

    @Override
    public final String toString() {
        return Character.toString((char) this.codePoint);
    }
}
