/*
 * Reads a count followed by that many short and flag pairs in read, and hands both arrays to the
 * current game session in handle.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortBoolArrayChunk extends NetworkTask {

    public short[] shortValues;
    public boolean[] flagValues;

    public ShortBoolArrayChunk(CompressedConnection e, ByteBuffer b) {
        super(e, b);
    }

    @Override
    public final void read() {
        // The count is one signed byte, so at most 127 entries fit; a byte above 127 reads as
        // negative and the array allocation throws NegativeArraySizeException.
        this.shortValues = new short[this.buffer.get()];
        this.flagValues = new boolean[this.shortValues.length];

        for (int I = 0; I < this.shortValues.length; I++) {
            this.shortValues[I] = this.buffer.getShort();
            // Each entry takes 3 bytes, and a flag is true only when its byte is exactly 1.
            this.flagValues[I] = this.buffer.get() == (byte) 1;
        }
    }

    @Override
    public final void handle() {
        GameSession g;

        // When no session exists, the decoded arrays are dropped.
        if ((g = GameClient.gameHandle) != null) {
            g.ids = this.shortValues;
            g.flags = this.flagValues;
        }
    }

}
