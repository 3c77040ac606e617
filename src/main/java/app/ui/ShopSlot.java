/*
 * Describes one shop slot: its shop kind, currency owner, slot number and count, and the items it
 * offers, which are keyed by sprite id. createShopItem builds an item in the way the kind's
 * ordinal picks, stores it and returns it.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ShopSlot {

	public static final Logger LOG = LoggerFactory.getLogger(ShopSlot.class);

	public ShopType kind;
	public Currency owner;
	public final int slot;
	public final int count;

	public final ChatBuffer items = new ChatBuffer();

	public ShopSlot(ShopType kind, Currency owner, int slot, int count) {
		this.kind = kind;
		this.owner = owner;
		this.slot = slot;
		this.count = count;
	}

	public final ItemEntry[] getItems() {
		return (ItemEntry[]) items.toArray(new ItemEntry[0]);
	}

	public final Currency getOwner() {
		return owner;
	}

	public final int getSlot() {
		return slot;
	}

	public final int getCount() {
		return count;
	}

	public final ItemEntry createShopItem(short itemId, Currency currency, short minLevel,
	                                      short maxQuantity) {

		// Ordinal 1 needs an existing item definition, while ordinal 0 takes the registry entry,
		// creating it if needed; any other ordinal adds nothing and returns null.
		switch (kind.ordinal()) {
			case 1: {
				GlyphRecord def = ItemDefinitions.INSTANCE.find(itemId);
				if (def == null) {
					// The exception is only logged, for its stack trace; the caller gets null.
					LOG.error("Missing item " + itemId + " for shop!", new RuntimeException());
					return null;
				}
				// The buffer's size before insertion becomes the new item's position, so the third
				// item added gets 2.
				ItemEntry item = new ItemEntry(def, currency, minLevel, items.size, maxQuantity);
				items.put(item.getSpriteId(), item);
				return item;
			}
			case 0: {
				ItemEntry item = new ItemEntry(ItemRegistry.instance.getOrCreate(itemId), currency,
					0, minLevel, items.size, maxQuantity);
				items.put(item.getSpriteId(), item);
				return item;
			}
			default:
				return null;
		}
	}
}
