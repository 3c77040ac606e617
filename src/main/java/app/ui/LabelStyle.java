/*
 * Holds a font and two optional tint colours as plain mutable fields, filled in by whoever builds
 * the style.
 */
package app.ui;

/**
 * How a text label draws: its font, and its colour when plain and when highlighted (null draws
 * untinted).
 */
public final class LabelStyle {
    public TextRenderer font;
    public ColorValue color;
    public ColorValue highlightColor;
}
