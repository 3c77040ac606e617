/*
 * Copies one entry's enabled state into the matching bit of the shared static Flags.bits.
 */
package app.ui;

public final class BitUpdateTask implements Runnable {
	public final int index;
	public final FlagHolder owner;

	public BitUpdateTask(FlagHolder owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		final FlagHolder holder = this.owner;
		// The bit is cleared first, so a disabled entry ends up 0; for index 2 the mask ~(1 << 2)
		// clears only 0x04.
		byte bf = (byte) (Flags.bits & (~(1 << this.index)));
		if(holder.entries[this.index].state.isEnabled()) {
			bf |= (1 << this.index);
		}
		Flags.bits = bf;
	}
}
