package app.ui;

/**
 * Instruction -12 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class DelayEffect extends FlaggedEntity {
    public final short delay;

    public DelayEffect(short delay) {
        this.delay = delay;
    }

    @Override
    public final byte getTileType() {
        return -12;
    }
}
