/*
 * Serializes a player step as message 13. write emits the kind, group and index bytes, then x and
 * y as shorts, then rotation, then one packed facing byte, then one byte combining run and sneak.
 * The order of these fields is the wire layout, so it must match the reader.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A step of the local player: the place it started from, with the facing it asked for, laid out as
 * entity packets carry a BlockSpec, then whether it ran and whether it sneaked.
 */
public final class MovePacket extends Message {
    public final BlockSpec spec;
    public final boolean run;
    public final boolean sneak;

    public MovePacket(BlockSpec spec, boolean run, boolean sneak) {
        super(13);
        this.spec = spec;
        this.run = run;
        this.sneak = sneak;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        BlockSpec spec = this.spec;
        buffer.put(spec.kind);
        buffer.put(spec.group);
        buffer.put(spec.index);
        buffer.putShort(spec.posX);
        buffer.putShort(spec.posY);
        buffer.put(spec.rotation);
        // Bit 3 is the special flag and bits 0-1 the facing, as EntityPacket reads them.
        buffer.put((byte)((spec.isNg ? 8 : 0) | spec.variant & 3));
        buffer.put(FlagHelper.combine(this.run, this.sneak));
    }
}
