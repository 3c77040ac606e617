/*
 * Holds the mode byte and short value read for instruction 61; both are fixed at construction, and
 * the tile type is always 61.
 */
package app.ui;

/**
 * Instruction 61 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class OptionalShortEffect extends FlaggedEntity {
    public final byte mode;
    public final short value;

    public OptionalShortEffect(byte mode, short value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 61;
    }
}
