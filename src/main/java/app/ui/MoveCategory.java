/*
 * index is the ordinal as a byte, from 0 to 2, so reordering the constants changes which icon
 * frame each one picks.
 */
package app.ui;

/**
 * A move's damage category; index picks the category's icon frame.
 */
public enum MoveCategory {
    PHYSICAL,
    SPECIAL,
    STATUS;

    /** The category a move has until its data sets one. */
    public static final MoveCategory DEFAULT = PHYSICAL;

    public final byte index = (byte) this.ordinal();
}
