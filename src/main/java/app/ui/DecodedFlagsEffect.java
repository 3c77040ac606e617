/*
 * Holds only the flag array read for this instruction, and reports 122 as its type through
 * getTileType.
 */
package app.ui;

/**
 * Instruction 122 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class DecodedFlagsEffect extends FlaggedEntity {
    public final boolean[] bits;

    public DecodedFlagsEffect(boolean[] bits) {
        this.bits = bits;
    }

    @Override
    public final byte getTileType() {
        return 122;
    }
}
