/*
 * Records when a cached value was last refreshed and when it expires, both in epoch milliseconds.
 */
package app.ui;

/**
 * Keeps when a cached value was last worked out and until when it holds.
 */
public final class TimedCache {
	public final long ttl;
	public long lastUpdate;
	public long expiresAt;

	public TimedCache(long ttl) {
		this.ttl = ttl;
	}

	public final void refresh() {
		this.lastUpdate = System.currentTimeMillis();
		// Both fields stay 0 until the first refresh; ttl is added in milliseconds.
		this.expiresAt = this.lastUpdate + this.ttl;
	}
}
