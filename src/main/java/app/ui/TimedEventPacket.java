/*
 * Network task that reads a kind byte and four shorts for position and size, then posts a
 * SoundPlayTask carrying this packet to the renderer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TimedEventPacket extends NetworkTask {
    public byte kind;
    public short posX;
    public short posY;
    public short sizeX;
    public short sizeY;

    public TimedEventPacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        // Reads 9 bytes in fixed order: kind, posX, posY, sizeX, sizeY.
        this.kind = this.buffer.get();
        this.posX = this.buffer.getShort();
        this.posY = this.buffer.getShort();
        this.sizeX = this.buffer.getShort();
        this.sizeY = this.buffer.getShort();
    }

    @Override
    public final void handle() {
        // Passing this packet lets the posted task read the parsed fields later, when the renderer
        // runs it.
        ClientContext.renderer.post(new SoundPlayTask(this));
    }
}
