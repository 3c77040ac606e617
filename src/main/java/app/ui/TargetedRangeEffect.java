/*
 * A read-only record of two shorts and an ActionTarget. All fields are final and set once in the
 * constructor, and getTileType reports the same type for every instance.
 */
package app.ui;

/**
 * Instruction 14 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class TargetedRangeEffect extends FlaggedEntity {
    public final short first;
    public final ActionTarget target;
    public final short second;

    public TargetedRangeEffect(short first, ActionTarget target, short second) {
        this.first = first;
        this.target = target;
        this.second = second;
    }

    @Override
    public final byte getTileType() {
        return 14;
    }
}
