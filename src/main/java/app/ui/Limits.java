/*
 * Holds three global, mutable static int limits, each starting at zero.
 */
package app.ui;

public abstract class Limits {
	public static int maxCount = 0;
	public static int defaultSize = 0;
	public static int minSize = 0;
}
