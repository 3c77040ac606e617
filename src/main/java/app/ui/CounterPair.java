/*
 * Mutable holder for two int counters, both starting at zero.
 */
package app.ui;

public final class CounterPair {

	public int first;

	public int second;

	public CounterPair() {
	}
}
