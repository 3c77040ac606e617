/*
 * Two widths for an image's per-pixel index, four or eight bits.
 */
package app.ui;

/**
 * How many bits an image's pixel index takes.
 */
public enum PixelLayout {
    FOUR_BIT,
    EIGHT_BIT
}
