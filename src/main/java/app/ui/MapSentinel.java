/*
 * Compare against NULL_VALUE by identity; it equals only itself.
 */
package app.ui;

/**
 * Marker objects that stand for a missing entry where null is a legal value.
 */
public final class MapSentinel {
	public static final Object NULL_VALUE = new Object();
}
