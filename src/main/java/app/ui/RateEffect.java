/*
 * Carries the rate short read for this instruction; getTileType returns -2, the instruction
 * number, for every instance.
 */
package app.ui;

/**
 * Instruction -2 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class RateEffect extends FlaggedEntity {
    public final short rate;

    public RateEffect(short rate) {
        this.rate = rate;
    }

    @Override
    public final byte getTileType() {
        return -2;
    }
}
