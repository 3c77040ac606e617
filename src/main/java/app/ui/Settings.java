package app.ui;

/**
 * The named parameters that a theme gives a widget.
 */
public interface Settings {
}
