/*
 * Carries four bytes, a short amount and an enabled flag read for one move instruction, as public
 * final fields. getTileType reports the instruction's code, -30, so code that dispatches on the
 * code can tell this effect apart.
 */
package app.ui;

/**
 * Instruction -30 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class TimedStatEffect extends FlaggedEntity {
    public final byte first;
    public final byte second;
    public final byte third;
    public final byte fourth;
    public final short amount;
    public final boolean enabled;

    public TimedStatEffect(byte first, byte second, byte third, byte fourth, short amount, boolean enabled) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.amount = amount;
        this.enabled = enabled;
    }

    @Override
    public final byte getTileType() {
        return -30;
    }
}
