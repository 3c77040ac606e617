/*
 * Holds the position byte and the intensity short read for instruction 30; getTileType reports 30
 * to match.
 */
package app.ui;

/**
 * Instruction 30 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class PositionEffect extends FlaggedEntity {
    public final byte position;
    public final short intensity;

    public PositionEffect(byte position, short intensity) {
        this.position = position;
        this.intensity = intensity;
    }

    @Override
    public final byte getTileType() {
        return 30;
    }
}
