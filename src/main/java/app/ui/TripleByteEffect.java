/*
 * Holds three bytes fixed at construction; getTileType always answers -18, the code by which this
 * entity kind identifies itself.
 */
package app.ui;

/**
 * Instruction -18 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class TripleByteEffect extends FlaggedEntity {
    public final byte first;
    public final byte second;
    public final byte third;

    public TripleByteEffect(byte first, byte second, byte third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final byte getTileType() {
        return -18;
    }
}
