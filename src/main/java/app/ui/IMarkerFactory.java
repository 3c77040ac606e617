package app.ui;

/**
 * Holds the markers of a logging provider.
 */
public interface IMarkerFactory {
}
