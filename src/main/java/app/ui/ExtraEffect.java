/*
 * Holds the kind byte and the short value read for effect instruction 46, and reports 46 as its
 * tile type.
 */
package app.ui;

/**
 * Instruction 46 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ExtraEffect extends FlaggedEntity {
    public final byte kind;
    public final short value;

    public ExtraEffect(byte kind, short value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        // The tile type returned is the instruction number this effect was read under.
        return 46;
    }
}
