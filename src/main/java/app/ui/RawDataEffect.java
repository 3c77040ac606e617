/*
 * Carries the bytes read for this instruction as the very array passed in, not a copy; getTileType
 * returns -21 for every instance.
 */
package app.ui;

/**
 * Instruction -21 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class RawDataEffect extends FlaggedEntity {
    public final byte[] data;

    public RawDataEffect(byte[] data) {
        this.data = data;
    }

    @Override
    public final byte getTileType() {
        return -21;
    }
}
