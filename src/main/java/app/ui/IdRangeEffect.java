/*
 * Carries the side byte and the id and value arrays read for instruction -27, kept as the arrays
 * given; getTileType reports -27.
 */
package app.ui;

/**
 * Instruction -27 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class IdRangeEffect extends FlaggedEntity {
    public final byte side;
    public final int[] ids;
    public final short[] values;

    public IdRangeEffect(byte side, int[] ids, short[] values) {
        this.side = side;
        this.ids = ids;
        this.values = values;
    }

    @Override
    public final byte getTileType() {
        return -27;
    }
}
