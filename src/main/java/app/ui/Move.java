package app.ui;

/**
 * The definition a map tile takes from its tile set (Unit2.getTarget): the id its effects are
 * keyed by, its behaviour type and its flags (0x1 a step plays the other sound, 0x100 it draws
 * overlay frames, 0x200 a step also shows on the tile to the right).
 */
public final class Move {
    public int moveId;
    public byte typeId;
    public short flags;

    public final short getFlags() {
        return this.flags;
    }
}
