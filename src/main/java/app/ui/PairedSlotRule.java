/*
 * Swap rule matching bytes 3 and 2 that never allows a swap; with a ConfigState occupant it first
 * moves two stacked tiles and plays a sound.
 */
package app.ui;

public final class PairedSlotRule extends ByteSetMatcher {

	public PairedSlotRule() {
		super(new byte[]{3, 2});
	}

	@Override
	public final boolean canSwap(Unit2 a, Unit2 b, Entity occupant, byte policy) {
		if (!(occupant instanceof ConfigState)) {
			return false;
		}

		Unit2 ex;
		for (int i = 0; i < 2; ++i) {
			ex = a.getContext().getTileAt(a.getPosX(), a.getPosY() - i, 0);
			ex.moveTo(ex.getLevel(), (short) (i == 0 ? 630 : 622));
		}

		GameClient.sounds.playSound((byte) 1, (short) 71);

		return false;
	}

}
