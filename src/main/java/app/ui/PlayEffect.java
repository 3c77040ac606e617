/*
 * Holds the byte read for instruction 16; getTileType reports 16 to match.
 */
package app.ui;

/**
 * Instruction 16 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class PlayEffect extends FlaggedEntity {
    public final byte effect;

    public PlayEffect(byte effect) {
        this.effect = effect;
    }

    @Override
    public final byte getTileType() {
        return 16;
    }
}
