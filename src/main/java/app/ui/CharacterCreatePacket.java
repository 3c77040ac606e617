/*
 * Outgoing message that writes a new character's name, type id, level and slot state into the
 * frame buffer when the connection sends it.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The fields are public and are read only in write, so any change made before sending reaches the
 * wire.
 */
public final class CharacterCreatePacket extends Message {
    public String name;
    public byte typeId;
    public byte level;
    public SlotState position;

    public CharacterCreatePacket(String name, byte typeId, byte level, SlotState position) {
        super(3);
        this.name = name;
        this.typeId = typeId;
        this.level = level;
        this.position = position;
    }

    @Override
    public final void write(CompressedConnection con, ByteBuffer buf) {
        // Wire order is name, type id, level, then position; the reader must use the same order.
        OutgoingPacket.writeString(this.name, buf);
        buf.put(this.typeId);
        buf.put(this.level);
        SlotIO.write(buf, this.position);
    }
}
