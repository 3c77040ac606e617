/*
 * Holds one value byte that never changes; getTileType always returns -9, the instruction number
 * it was read under.
 */
package app.ui;

/**
 * Instruction -9 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ByteValueEffect extends FlaggedEntity {
    public final byte value;

    public ByteValueEffect(byte value) {
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return -9;
    }
}
