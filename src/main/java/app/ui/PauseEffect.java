/*
 * Keeps the short value read for the instruction as duration and reports a fixed tile type; both
 * are fixed after construction.
 */
package app.ui;

/**
 * Instruction 91 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class PauseEffect extends FlaggedEntity {
    public final short duration;

    public PauseEffect(short duration) {
        this.duration = duration;
    }

    @Override
    public final byte getTileType() {
        return 91;
    }
}
