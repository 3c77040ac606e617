/*
 * Holds an appearance as a flags byte plus parallel slots and tags arrays indexed by EquipSlot id,
 * with slots starting as a clone of defaultSlots so edits leave the shared defaults untouched. It
 * can be built empty, copied from another instance, or filled from a SlotInfo record.
 */
package app.ui;

import java.util.Arrays;

public final class SlotState {

	/**
	 * Each new instance clones this array, so reassigning this static field affects only instances
	 * created afterwards.
	 */
	public static short[] defaultSlots = new short[] { -1, -1, 0, 0, -1, -1, 0, -1, 0, 0, 0, 0 };
	public byte flags = 0;
	public short[] slots = defaultSlots.clone();
	public byte[] tags = new byte[EquipSlot.all.length];

	public SlotState() {
	}

	public SlotState(SlotState other) {
		this.copyFrom(other);
	}

	/** The head slots that a record's appearance carries, by their sort order; the others keep the defaults. */
	public SlotState(SlotInfo info) {
		this.flags = info.flags;
		for (EquipSlot slot : EquipSlot.all) {
			if (slot.sortOrder >= 0) {
				this.slots[slot.id] = info.slots[slot.sortOrder];
				this.tags[slot.id] = info.buffer[slot.sortOrder];
			}
		}
	}

	public final byte getFlags() {
		return this.flags;
	}

	/**
	 * Value and tag are written at the same id so the two arrays stay paired.
	 */
	public final void setSlot(byte tag, EquipSlot slot, short value) {
		byte id = slot.id;
		this.slots[id] = value;
		this.tags[id] = tag;
	}

	public final void copyFrom(SlotState other) {
		this.flags = other.flags;

		// The loop bound is slots.length but tags is indexed too, so tags needs at least as many
		// entries as slots, that is EquipSlot.all.length against the twelve default slots.
		for (int i = 0; i < this.slots.length; ++i) {
			this.slots[i] = other.slots[i];
			this.tags[i] = other.tags[i];
		}

	}

	public final SlotState copy() {
		return new SlotState(this);
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof SlotState)) {
			return false;
		} else {
			SlotState other = (SlotState) obj;
			if (this.flags != other.flags) {
				return false;
			} else if (!Arrays.equals(this.slots, other.slots)) {
				return false;
			} else {
				// tags count as equal when identical or both non-positive
				for (int i = 0; i < this.tags.length; ++i) {
					byte tag = this.tags[i];
					byte otherTag = other.tags[i];
					// Example: tags 0 and -3 match because neither is positive, while 0 and 2 do
					// not.
					if (tag != otherTag && (tag > 0 || otherTag > 0)) {
						return false;
					}
				}

				return true;
			}
		}
	}
}
