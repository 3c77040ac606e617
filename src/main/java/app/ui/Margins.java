/*
 * All four edges start at 0 and are set directly.
 */
package app.ui;

/**
 * The widths of the four edges around a surface, in pixels.
 */
public final class Margins {
   public int left;
   public int top;
   public int right;
   public int bottom;
}
