/*
 * Holds four short operands of one effect instruction in final fields, set once in constructor
 * order; getTileType returns the class's fixed tag.
 */
package app.ui;

/**
 * Instruction 107 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class CombatEffect extends FlaggedEntity {
    public final short first;
    public final short second;
    public final short third;
    public final short fourth;

    public CombatEffect(short first, short second, short third, short fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final byte getTileType() {
        return 107;
    }
}
