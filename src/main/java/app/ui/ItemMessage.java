/*
 * Entity with tile type -16 whose action shows one of two formatted messages naming the kind of
 * the battler at itemIndex, then queues a SlotRotator on the same action queue. showDetails
 * selects which message is shown and is also handed to the rotator.
 */
package app.ui;

public final class ItemMessage extends FlaggedEntity implements ActionSender2 {
	public ItemMessage(final byte itemIndex, final boolean showDetail) {
		this.itemIndex = itemIndex;
		this.showDetails = showDetail;
	}

	public byte itemIndex;
	public boolean showDetails;

	@Override
	public byte getTileType() {
		return -16;
	}

	@Override
	public void sendAction(final Unit3 source, final Unit3 data, final boolean primaryChange,
			final boolean anyChange, final short cost, final boolean activated, final ActionQueue char1,
			final EntityFlags fl) {
		final Unit unit = char1.battle.getBattler(this.itemIndex);

		if (this.showDetails) {
			char1.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 15, 38, new String[] { unit.getKind() }));
		} else {
			char1.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 15, 40, new String[] { unit.getKind() }));
		}

		final SlotRotator slotRotator = new SlotRotator(this, char1, this.showDetails);
		char1.actions.add(slotRotator);
	}
}
