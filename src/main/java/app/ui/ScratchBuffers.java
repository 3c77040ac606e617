/*
 * Holder of two scratch int arrays (64 and 256 slots) and five integer counters.
 */
package app.ui;

public final class ScratchBuffers {
	public int[] hashes = new int[64];
	public int[] values = new int[256];
	public int count;
	public int cursor;
	public int tail;
	public int head;
	public int limit;
}
