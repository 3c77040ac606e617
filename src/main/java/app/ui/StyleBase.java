package app.ui;

/**
 * The base of the styles; DefaultStyle is the style with nothing of its own.
 */
public abstract class StyleBase {
}
