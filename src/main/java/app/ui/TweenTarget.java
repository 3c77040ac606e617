/*
 * Plain mutable fields, all starting at zero, with no behaviour of their own.
 */
package app.ui;

/**
 * A point and a value that tweens move: TweenAccessor writes x (type 1), y (2), both (3) and
 * value (4).
 */
public final class TweenTarget {
    public int x;
    public int y;
    public float value;
}
