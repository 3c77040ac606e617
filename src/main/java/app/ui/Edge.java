/*
 * The four sides of a rectangle, declared in the order top, left, bottom, right.
 */
package app.ui;

public enum Edge {
    TOP,
    LEFT,
    BOTTOM,
    RIGHT;

}
