/*
 * Holds one decoded instruction: the constructor stores the given short array itself, and
 * getTileType always reports 60 for it.
 */
package app.ui;

/**
 * Instruction 60 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ShortListEffect extends FlaggedEntity {
    public final short[] values;

    public ShortListEffect(short[] values) {
        this.values = values;
    }

    @Override
    public final byte getTileType() {
        return 60;
    }
}
