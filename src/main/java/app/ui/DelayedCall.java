/*
 * Runnable that closes the owning menu with one byte that puts low in bits 4 to 7 over high, so
 * high 3 and low 2 give 0x23.
 */
package app.ui;

public final class DelayedCall implements Runnable {
	public final MoveSelectMenu owner;
	public final byte high, low;

	public DelayedCall(MoveSelectMenu owner, byte high, byte low) {
		this.owner = owner;
		this.high = high;
		this.low = low;
	}

	@Override
	public final void run() {
		owner.close((byte)(this.high | this.low << 4));
	}
}
