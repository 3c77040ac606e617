/*
 * Carries the short value read for this instruction; getTileType returns 119 so every instance
 * reports the same instruction number.
 */
package app.ui;

/**
 * Instruction 119 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ReadyEffect extends FlaggedEntity {
    public final short value;

    public ReadyEffect(short value) {
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 119;
    }
}
