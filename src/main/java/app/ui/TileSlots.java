/*
 * Slots for up to eight stage cells, with cellCount tracking how many are used; it starts at 0.
 */
package app.ui;

public final class TileSlots {
    public BlankStage[] cells = new BlankStage[8];
    public int cellCount;
}
