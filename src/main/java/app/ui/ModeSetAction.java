/*
 * Carries the mode value read for instruction -15 and reports -15 as its tile type.
 */
package app.ui;

/**
 * Instruction -15 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ModeSetAction extends FlaggedEntity {
    public final short mode;

    public ModeSetAction(short mode) {
        this.mode = mode;
    }

    @Override
    public final byte getTileType() {
        // This type code is what sets the instruction apart from the other FlaggedEntity
        // subclasses.
        return -15;
    }
}
