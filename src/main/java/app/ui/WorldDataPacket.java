/*
 * Writes a world's id, an int count and a length-prefixed byte array as the payload of an opcode-5
 * packet.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Sends the login server the data it asked for before the chosen world is entered
 * (LoginPanel.sendData): the world's id, the count, then the data with its length as one byte.
 * Opcode 5 is a guess; no file of the first commit gives it.
 */
public final class WorldDataPacket extends Packet {
    public final byte worldId;
    public final int count;
    public final byte[] data;

    public WorldDataPacket(byte worldId, int count, byte[] data) {
        super(5);
        this.worldId = worldId;
        this.count = count;
        this.data = data;
    }

    @Override
    public final void writePayload(ByteBuffer buf) {
        buf.put(this.worldId);
        buf.putInt(this.count);
        // The length takes one byte, so data longer than 255 bytes can't be described; a length of
        // 200 goes out as the byte 0xC8.
        buf.put((byte) this.data.length);
        buf.put(this.data);
    }
}
