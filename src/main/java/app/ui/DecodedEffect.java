/*
 * Holds the one byte and the flag array read for this instruction, and reports 106 as its type
 * through getTileType.
 */
package app.ui;

/**
 * Instruction 106 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class DecodedEffect extends FlaggedEntity {
    public final byte first;
    public final boolean[] bits;

    public DecodedEffect(byte first, boolean[] bits) {
        this.first = first;
        this.bits = bits;
    }

    @Override
    public final byte getTileType() {
        return 106;
    }
}
