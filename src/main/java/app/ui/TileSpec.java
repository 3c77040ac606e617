/*
 * Describes a tile by its kind, flags and frames, named either by index with an empty label or by
 * label with index -1. Only kind is final.
 */
package app.ui;

public final class TileSpec {
    public final byte kind;
    public int index;
    public String label;
    public byte flags;
    public Attribute[] frames;

    public TileSpec(byte kind, int index, byte flags, Attribute... frames) {
        this.kind = kind;
        this.index = index;
        this.label = "";
        this.flags = flags;
        this.frames = frames;
    }

    public TileSpec(byte kind, String label, byte flags, Attribute... frames) {
        this.kind = kind;
        this.index = -1;
        this.label = label;
        this.flags = flags;
        this.frames = frames;
    }
}
