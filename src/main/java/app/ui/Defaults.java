/*
 * Null until something assigns the array, so readers must check it before iterating.
 */
package app.ui;

/** The tasks that put the defaults back each time a menu slot shows another card; none by default. */
public final class Defaults {
	public static Runnable[] DEFAULT;
}
