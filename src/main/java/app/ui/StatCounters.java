/*
 * Holds 23 int counters and a 3-by-13 int matrix, all starting at zero.
 */
package app.ui;

public final class StatCounters {
	public int[] values = new int[23];
	public int[][] matrix = new int[3][13];
}
