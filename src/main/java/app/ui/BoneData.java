/*
 * Reads one bone track from the buffer's current position in either of two layouts and leaves the
 * position just after what it consumed. boneCount and influenceCount are stored as given and play
 * no part in the reading.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The bone track of a VertexHeader, read like a FloatCurve: either one constant 16-bit entry (4
 * bytes with its padding) or an 8-byte header of flags and data offset whose entries live at
 * baseOffset + dataOffset. Each entry refers into the tables at boneCount and influenceCount.
 */
public final class BoneData {
    public boolean isConstant;
    public int constantValue;
    public int[] samples;
    public long flags;
    public long dataOffset;
    public final int boneCount;
    public final int influenceCount;

    public BoneData(int baseOffset, int boneCount, int influenceCount, boolean constant, int count, ByteBuffer buf) {
        this.boneCount = boneCount;
        this.influenceCount = influenceCount;
        if (constant) {
            constantValue = buf.getShort() & 0xFFFF;
            // Skips the two padding bytes, so a constant track always consumes four bytes.
            buf.getShort();
            isConstant = true;
        } else {
            flags = (long) buf.getInt() & 0xFFFFFFFFL;
            dataOffset = (long) buf.getInt() & 0xFFFFFFFFL;
            int last = buf.position();
            // The entries are read from their own place; the caller resumes right after the header.
            buf.position((int) (dataOffset + baseOffset));
            samples = new int[count];
            // Stops early when fewer than two bytes remain; entries it did not reach stay 0.
            for (int i = 0; i < count && buf.remaining() >= 2; i++) {
                samples[i] = buf.getShort() & 0xFFFF;
            }
            buf.position(last);
        }
    }
}
