package app.ui;

/**
 * A font that a theme names for the text of its widgets.
 */
public interface Font {
}
