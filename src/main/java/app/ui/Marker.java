/*
 * An empty interface declaring no members, usable as a type tag.
 */
package app.ui;

public interface Marker {
}
