/*
 * Holds the enabled bit read for effect instruction 15, and reports 15 as its tile type.
 */
package app.ui;

/**
 * Instruction 15 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class FlagToggleEffect extends FlaggedEntity {
    public final boolean enabled;

    public FlagToggleEffect(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final byte getTileType() {
        return 15;
    }
}
