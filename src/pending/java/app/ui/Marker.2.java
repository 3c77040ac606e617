package app.ui;

/**
 * Declares no members.
 */
public interface Marker {
}
