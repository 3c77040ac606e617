/*
 * Plain data: the scroll position and its largest position, both mutable public ints.
 */
package app.ui;

/**
 * How far a view has been scrolled (value) of how far it can be (limit); at the limit the end
 * has been reached.
 */
public final class ScrollRange {
    public int value;
    public int limit;
}
