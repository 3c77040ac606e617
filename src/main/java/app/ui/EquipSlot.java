/*
 * Defines the fixed set of equipment slots, each with a byte id, a sort order (-1 where none is
 * given), a layered flag and its own ChatBuffer of items keyed by short id. A static block builds
 * the byId lookup and the visibleSlots array once. fromId and the per-item checks then work
 * against the same per-slot buffers. The flag checks read single bits of an item's flags.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

public enum EquipSlot {
	/**
	 * Ids run 0 to 11 in declaration order, so each id equals its ordinal. isOutfit depends on
	 * FOREHEAD, HAIR, EYES and FACIAL_HAIR keeping ordinals 0, 2, 3 and 4.
	 */
	FOREHEAD((byte) 0, (byte) -1, true),
	HAT((byte) 1, (byte) 3, true),
	HAIR((byte) 2, (byte) 0, false),
	EYES((byte) 3, (byte) 1, false),
	FACIAL_HAIR((byte) 4, (byte) 2, true),
	BACK((byte) 5, (byte) -1, true),
	TOP((byte) 6, (byte) -1, false),
	GLOVES((byte) 7, (byte) -1, true),
	FOOTWEAR((byte) 8, (byte) -1, false),
	LEGGINGS((byte) 9, (byte) -1, false),
	FISHING_ROD((byte) 10, (byte) -1, false),
	BIKE((byte) 11, (byte) -1, false);

	public static final EquipSlot[] all;
	public static final EquipSlot[] visibleSlots;
	public static final ByteObjectMap byId;
	public static Item[] slotItems;

	public final ChatBuffer<Item> items;
	public final byte id;
	public final boolean layered;

	public final byte sortOrder;

	static {
		all = values();
		visibleSlots =
			Arrays
				.stream(values())
				.filter(candidate -> candidate != FISHING_ROD && candidate != BIKE)
				.toArray(EquipSlot[]::new);
		byId = new ByteObjectMap();
		EquipSlot[] slots = all;
		int slotCount = slots.length;

		// Every id is distinct, so no put overwrites an earlier slot.
		for (int i = 0; i < slotCount; i++) {
			EquipSlot slot = slots[i];
			byId.put(slot.id, slot);
		}
	}

	public static EquipSlot fromId(int id) {
		// The int is cast to byte first, so 256 looks up id 0 (FOREHEAD). If the map yields null,
		// requireNonNull throws NullPointerException instead of returning null.
		EquipSlot slot = (EquipSlot) byId.get((byte) id);
		return Objects.requireNonNull(slot);
	}

	EquipSlot(int id, int sortOrder, boolean layered) {
		this.items = new ChatBuffer();
		this.id = (byte) id;
		this.sortOrder = (byte) sortOrder;
		this.layered = layered;
	}

	public final byte getId() {
		return this.id;
	}

	public final Item getItem(short id) {
		return (Item) this.items.get(id);
	}

	public final boolean isUsable(short id) {
		Item item = this.getItem(id);
		// An id with no item counts as not usable.
		return item == null ? false : item.isAvailable();
	}

	public final ChatBuffer getItems() {
		return this.items;
	}

	public final int getCode() {
		// The code is the id shifted by 2871, so HAT (id 1) gives 2872.
		return this.id + 2871;
	}

	public final boolean isHidden(short itemId) {
		Item item = (Item) this.items.get(itemId);
		// Bit 256 marks the item hidden; an absent item is reported as not hidden.
		if (item != null)
			if ((item.flags & 256) != 0) {
				return true;
			}
		return false;
	}

	public final boolean allowsOverlay(short itemId) {
		Item item = (Item) this.items.get(itemId);
		// Bit 2048 forbids an overlay; an absent item allows one.
		if (item != null)
			if ((item.flags & 2048) != 0) {
				return false;
			}
		return true;
	}

	public final boolean isNotFixed(short item) {
		Item obj = (Item) this.items.get(item);
		// Bit 4096 marks the item fixed; an absent item counts as not fixed.
		if (obj != null)
			if ((obj.flags & 4096) != 0) {
				return false;
			}
		return true;
	}

	public final boolean isOutfit() {
		int ordinal = this.ordinal();
		// This goes by ordinal, not id, so reordering the constants changes which slots count as
		// outfit.
		return ordinal != 0 && ordinal != 2 && ordinal != 3 && ordinal != 4;
	}

	/** Whether the item with this id takes a dye. */
	public final boolean isTintable(short itemId) {
		Item item = this.getItem(itemId);
		return item != null && item.isDyeable();
	}
}
