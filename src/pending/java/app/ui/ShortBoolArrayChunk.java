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
        // The count is one signed byte, so a negative count throws NegativeArraySizeException.
        // Each entry is a short and then a flag byte, true only for 1.
<<<<<<< HEAD
        this.shortValues = new short[buffer.get()];
||||||| be34627
        this.shortValues = new short[BufferHelper.get()];
=======
        this.shortValues = new short[this.buffer.get()];
>>>>>>> main
        this.flagValues = new boolean[this.shortValues.length];

        for (int I = 0; I < this.shortValues.length; I++) {
<<<<<<< HEAD
            this.shortValues[I] = buffer.getShort();
            this.flagValues[I] = buffer.get() == (byte) 1;
||||||| be34627
            this.shortValues[I] = BufferHelper.getShort();
            this.flagValues[I] = BufferHelper.get() == (byte) 1;
=======
            this.shortValues[I] = this.buffer.getShort();
            this.flagValues[I] = this.buffer.get() == (byte) 1;
>>>>>>> main
        }
    }

    @Override
    public final void handle() {
        GameSession g;

        // Dropped when no session exists.
        if ((g = GameClient.gameHandle) != null) {
            g.slotValues = this.shortValues;
            g.slotFlags = this.flagValues;
        }
    }

}
