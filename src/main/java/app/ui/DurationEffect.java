/*
 * Holds one short, the duration read with instruction 19, and reports that instruction number
 * through getTileType so it can be told apart from other instructions.
 */
package app.ui;

/**
 * Instruction 19 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class DurationEffect extends FlaggedEntity {
    public final short duration;

    public DurationEffect(short duration) {
        this.duration = duration;
    }

    @Override
    public final byte getTileType() {
        return 19;
    }
}
