/*
 * Plain mutable holder of a board position and kind byte. The constructor sets the public fields
 * once, and callers may change them freely afterwards.
 */
package app.ui;

/**
 * A node's place on a board: its tile x and y, its layer z, and its kind (kind 2 has no centre
 * tile of its own).
 */
public final class GridLocation {
    public int x;
    public int y;
    public int z;
    public byte kind;

    public GridLocation(int x, int y, int z, byte kind) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }
}
