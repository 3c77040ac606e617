/*
 * Value holder set once in the constructor; getTileType returns the same number for every
 * instance.
 */
package app.ui;

/**
 * Instruction 84 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class IntShortEffect extends FlaggedEntity {
    public final int value;
    public final short first;

    public IntShortEffect(int value, short first) {
        this.value = value;
        this.first = first;
    }

    @Override
    public final byte getTileType() {
        return 84;
    }
}
