/*
 * Immutable record of the duration read; getTileType always returns 66, the instruction number.
 */
package app.ui;

/**
 * Instruction 66 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class FreezeEffect extends FlaggedEntity {
    public final short duration;

    public FreezeEffect(short duration) {
        this.duration = duration;
    }

    @Override
    public final byte getTileType() {
        return 66;
    }
}
