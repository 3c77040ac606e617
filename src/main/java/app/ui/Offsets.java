/*
 * Names sixteen integer keys, 0xa9 through 0xb8, one apart. Each key picks one entry of a
 * BufferSource's offset table.
 */
package app.ui;

/**
 * Keys of a BufferSource's offset table for the stage graphics; they follow ValueNode's own keys,
 * since every key shares one map.
 */
public final class Offsets {
    /**
     * A new key must take a value that no other key in the shared map uses, or two entries would
     * collide.
     */
    public static final int frameOffset = 0xa9;
    public static final int frameOffset2 = 0xaa;
    public static final int frameBase0 = 0xab;
    public static final int frameBase1 = 0xac;
    public static final int frameBase2 = 0xad;
    public static final int frameBase3 = 0xae;
    public static final int layoutOffset = 0xaf;
    public static final int variantOffset = 0xb0;
    public static final int regionOffset = 0xb1;
    /** The tiles and palette of the two 16x16 row markers, of the two back tiles, and the town map's tiles, screen and palette. */
    public static final int sheetTiles = 0xb2;
    public static final int sheetPalette = 0xb3;
    public static final int backTiles = 0xb4;
    public static final int backPalette = 0xb5;
    public static final int mapTiles = 0xb6;
    public static final int mapScreen = 0xb7;
    public static final int mapPalette = 0xb8;
}
