/*
 * Carries the kind byte and the short grid read for effect instruction 101, and reports that code
 * through getTileType.
 */
package app.ui;

/**
 * Instruction 101 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class GridEffect extends FlaggedEntity {
    public final byte kind;
    public final short[][] data;

    public GridEffect(byte kind, short[][] data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final byte getTileType() {
        return 101;
    }
}
