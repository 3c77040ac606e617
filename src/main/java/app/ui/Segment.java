/*
 * Three plain mutable ints with no behaviour of their own.
 */
package app.ui;

/**
 * One shelf of a packed page: the next free x on it, its top y, and its height so far.
 */
public final class Segment {
    public int x;
    public int y;
    public int bottom;
}
