/*
 * Same shape as ToggleEffect, one enabled flag, but reports code 8 through getTileType, which is
 * how the two are told apart.
 */
package app.ui;

/**
 * Instruction 8 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ToggleEffect2 extends FlaggedEntity {
    public final boolean enabled;

    public ToggleEffect2(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final byte getTileType() {
        return 8;
    }
}
