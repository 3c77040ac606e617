/*
 * Holds the power value read for instruction 71; getTileType reports 71 to match.
 */
package app.ui;

/**
 * Instruction 71 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class PowerEffect extends FlaggedEntity {
    public final short power;

    public PowerEffect(short power) {
        this.power = power;
    }

    @Override
    public final byte getTileType() {
        return 71;
    }
}
