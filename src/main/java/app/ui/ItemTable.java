/*
 * Three plain fields with no logic; a decoder reads the size together with data.
 */
package app.ui;

/**
 * A character graphic of the game's archives that a tile image is decoded from: its size in
 * pixels and the entry that holds its tile data.
 */
public final class ItemTable {
    public int width;
    public int height;
    public BufferSlice data;
}
