package app.ui;

/**
 * The bounds that a LayoutBase keeps; no member of it is read.
 */
public class BoundsSpec {
}
