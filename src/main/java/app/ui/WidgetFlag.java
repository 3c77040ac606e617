/*
 * Holds the one state key that table cells use for their selected animation.
 */
package app.ui;

/**
 * Animation states that the cells of a table show.
 */
public final class WidgetFlag {
    public static final PathOptions SELECTED = PathOptions.of("selected");
}
