package app.ui;

/**
 * The graphics of a window; the classes that implement it supply everything.
 */
public interface Task {
}
