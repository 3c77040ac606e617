/*
 * Holds one decoded instruction: the constructor stores the short as given, and getTileType always
 * reports 0 for it.
 */
package app.ui;

/**
 * Instruction 0 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ShortValueEffect extends FlaggedEntity {
    public final short value;

    public ShortValueEffect(short value) {
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 0;
    }
}
