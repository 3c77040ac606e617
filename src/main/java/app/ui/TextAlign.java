/*
 * Three horizontal text alignments, with ordinals 0 to 2 in declaration order.
 */
package app.ui;

public enum TextAlign {
    LEFT,
    CENTER,
    RIGHT;

    TextAlign() {
    }
}
