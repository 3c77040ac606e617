/*
 * Holds the three values read for the instruction, none of which changes after construction;
 * getTileType always returns 69, the instruction number it was read under.
 */
package app.ui;

/**
 * Instruction 69 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ByteShortEffect extends FlaggedEntity {
    public final byte mode;
    public final byte extra;
    public final short value;

    public ByteShortEffect(byte mode, byte extra, short value) {
        this.mode = mode;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 69;
    }
}
