package app.ui;

/**
 * Declares no members, so implementing it adds only a type tag.
 */
public interface Marker10 {
}
