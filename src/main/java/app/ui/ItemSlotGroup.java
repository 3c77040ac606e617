/*
 * Variant of kind 0 that holds a group id, reported as its flags, and the RewardInfo array given
 * to the constructor, returned as its modules.
 */
package app.ui;

public final class ItemSlotGroup extends Variant {

	public final int id;
	public final RewardInfo[] items;

	public ItemSlotGroup(int id, RewardInfo... items) {
		super();
		this.id = id;
		this.items = items;
	}

	@Override
	public final int getFlags() {
		return this.id;
	}

	@Override
	public final byte getKind() {
		return 0;
	}

	@Override
	public final RewardInfo[] getModules() {
		return this.items;
	}

}
