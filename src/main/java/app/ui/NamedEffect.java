/*
 * Carries an id and a name. getTileType reports 117, the instruction number that this type stands
 * for.
 */
package app.ui;

/**
 * Instruction 117 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class NamedEffect extends FlaggedEntity {
    public final int id;
    public final String name;

    public NamedEffect(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final byte getTileType() {
        return 117;
    }
}
