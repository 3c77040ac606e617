/*
 * An effect instruction holding one slot byte; getTileType always returns 80.
 */
package app.ui;

/**
 * Instruction 80 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class SwapEffect extends FlaggedEntity {
    public final byte slot;

    public SwapEffect(byte slot) {
        this.slot = slot;
    }

    @Override
    public final byte getTileType() {
        return 80;
    }
}
