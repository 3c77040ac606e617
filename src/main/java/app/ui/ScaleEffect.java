/*
 * Holds one byte read for an effect instruction; getTileType reports the same fixed number
 * whatever scale holds.
 */
package app.ui;

/**
 * Instruction 95 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ScaleEffect extends FlaggedEntity {
    public final byte scale;

    public ScaleEffect(byte scale) {
        this.scale = scale;
    }

    @Override
    public final byte getTileType() {
        return 95;
    }
}
