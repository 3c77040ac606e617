/*
 * Lists four brush shapes: point, line, square and ellipse.
 */
package app.ui;

public enum BrushShape {
    point,
    line,
    square,
    ellipse;
}
