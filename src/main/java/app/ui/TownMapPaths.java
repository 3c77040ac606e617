/*
 * One static 32 by 32 byte table, all zeros at creation, read by column and then row.
 */
package app.ui;

/**
 * The path piece of each region map cell, by column and row: 0 none, else the 1-based shape a
 * region point's cursor draws. The region's path data is not in the client, so every cell is 0.
 */
public final class TownMapPaths {
    public static final byte[][] shapes = new byte[32][32];
}
