/*
 * Holds a ConditionKind and a short value of one effect instruction in final fields; getTileType
 * returns the class's fixed tag.
 */
package app.ui;

/**
 * Instruction -6 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ConditionEffect extends FlaggedEntity {
    public final ConditionKind condition;
    public final short value;

    public ConditionEffect(ConditionKind condition, short value) {
        this.condition = condition;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return -6;
    }
}
