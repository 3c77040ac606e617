/*
 * Logical is ordinal 0 and Pixels is ordinal 1, in declaration order.
 */
package app.ui;

/**
 * What the graphics report as the screen size: the window's logical size or its pixels.
 */
public enum ViewMode {
   Logical,
   Pixels
}
