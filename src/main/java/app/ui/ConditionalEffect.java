/*
 * Holds the ConditionKind of one effect instruction in a final field; getTileType returns the
 * class's fixed tag.
 */
package app.ui;

/**
 * Instruction 74 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ConditionalEffect extends FlaggedEntity {
    public final ConditionKind condition;

    public ConditionalEffect(ConditionKind condition) {
        this.condition = condition;
    }

    @Override
    public final byte getTileType() {
        return 74;
    }
}
