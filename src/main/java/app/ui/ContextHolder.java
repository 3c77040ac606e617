/*
 * Holds one mutable short-to-short map, shared through the public store field.
 */
package app.ui;

public final class ContextHolder {
	public ShortShortMap store = new ShortShortMap();

}
