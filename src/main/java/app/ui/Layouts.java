/*
 * Holds one shared zero-length array, so an empty box needs no new one.
 */
package app.ui;

/**
 * Shared values of the text layout's boxes: EMPTY is the band layout of a box with no children.
 */
public final class Layouts {
    public static final char[] EMPTY = new char[0];
}
