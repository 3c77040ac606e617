/*
 * Holds the operands of one effect instruction in final fields set by the constructor; getTileType
 * returns the class's fixed tag.
 */
package app.ui;

/**
 * Instruction 31 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ComplexEffect extends FlaggedEntity {
    public final short amount;
    public final byte effectKind;
    /**
     * Stored as passed, not copied, so the caller's array and this field are one object.
     */
    public final short[] targetIds;
    public final short range;
    public final byte effectFlags;
    /**
     * Kept as read; nothing here ties it to sourceIds.length.
     */
    public final byte sourceCount;
    public final byte[] sourceIds;
    public final RangeKind group;
    public final RangeKind value;

    public ComplexEffect(short amount, byte effectKind, short[] targetIds, short range, byte effectFlags, byte sourceCount, byte[] sourceIds, RangeKind group, RangeKind value) {
        this.amount = amount;
        this.effectKind = effectKind;
        this.targetIds = targetIds;
        this.range = range;
        this.effectFlags = effectFlags;
        this.sourceCount = sourceCount;
        this.sourceIds = sourceIds;
        this.group = group;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 31;
    }
}
