/*
 * Creates each thread's RandomState on its first get, seeded with nanoTime plus a freshly
 * incremented shared counter.
 */
package app.ui;

public final class SeedThreadLocal extends ThreadLocal {
	@Override
	public final Object initialValue() {
		long seed = ++RandomUtil.seedCounter;
		return new RandomState(System.nanoTime() + seed);
	}
}
