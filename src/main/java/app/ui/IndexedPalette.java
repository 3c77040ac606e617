/*
 * Module whose header gives a data offset and an index count, followed by a body of that many
 * unsigned byte indices.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IndexedPalette extends Module {

    public int indexCount;
    public int[] indices;

    public IndexedPalette() {}

    @Override
    public final void readHeader(ByteBuffer buf, int... params) {
        this.dataOffset = buf.getShort();
        // The count is read unsigned, giving 0..255. The array is sized here, so readHeader must
        // run before readBody.
        this.indexCount = buf.get() & 0xFF;
        // Skips one header byte.
        buf.get();
        this.indices = new int[this.indexCount];
    }

    @Override
    public final void readBody(ByteBuffer buf) {
        for (int i = 0; i < this.indexCount; ++i) {
            this.indices[i] = buf.get() & 0xFF;
        }
    }
}
