/*
 * Incoming market listing page. read decodes the header, then the entries, then an item set for
 * the item category. handle later hands the decoded values to the open trade window. The order of
 * reads must match the sender byte for byte, because the entry fields present depend on the
 * category and on each entry's kind.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class MarketListingPacket extends NetworkTask {
	public byte listingType;
	public MarketEntry[] entries;
	public ItemSet itemSet;
	public TargetType category;
	public short page;
	public int sequence;

	public MarketListingPacket(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		listingType = buffer.get();
		int idx = readVarInt();
		// Category codes 0, 1 and 2 map to monster, item and own listings. Any other code leaves
		// category null.
		category = idx == 0 ? TargetType.MONSTER : (idx == 1 ? TargetType.ITEM : (idx == 2 ? TargetType.OWN_LISTINGS : null));
		page = buffer.getShort();
		sequence = buffer.getInt();
		int entryCount = readVarInt();
		// Rejects a negative count, or a count larger than the bytes left, before allocating the
		// array. This keeps a bad length from forcing a huge allocation.
		if (entryCount < 0 || entryCount > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		entries = new MarketEntry[entryCount];
		for (int i = 0; i < entries.length; ++i) {
			// Own-listing pages carry extra rarity and level fields for every entry.
			int type = category == TargetType.OWN_LISTINGS ? 1 : 0;
			// Each entry starts with an int id and its own kind, decoded with the same code
			// mapping as the category.
			MarketEntry entry = new MarketEntry(buffer.getInt(), (idx = readVarInt()) == 0 ? TargetType.MONSTER : (idx == 1 ? TargetType.ITEM : (idx == 2 ? TargetType.OWN_LISTINGS : null)));
			entry.price = buffer.getInt();
			entry.quantity = buffer.getInt();
			entry.expires = buffer.getInt();
			entry.flags = buffer.getShort();
			if (type != 0) {
				entry.rarity = buffer.get();
				entry.level = buffer.getShort();
			}

			// The amount and quality fields are present on own-listing pages and on item entries
			// on any page.
			if (type != 0 || entry.kind == TargetType.ITEM) {
				entry.amount = buffer.getShort();
				entry.quality = buffer.get();
			}

			// Monster entries have a varint presence marker. Only the value 1 is followed by a
			// unit and six short slot values.
			if (entry.kind == TargetType.MONSTER && readVarInt() == 1) {
				entry.unit = readUnit();

				for (byte j = 0; j < 6; ++j) {
					short slotCount = buffer.getShort();
					entry.slots[j] = slotCount;
				}
			}

			entries[i] = entry;
		}

		// Item pages end with a varint count of pairs. Each pair is a short count then an int id,
		// added to the item set as (id, count).
		if (category == TargetType.ITEM) {
			int gudGodsGiff = readVarInt();
			itemSet = new ItemSet();

			for (int i = 0; i < gudGodsGiff; ++i) {
				short count = buffer.getShort();
				itemSet.add(buffer.getInt(), count);
			}
		}

	}

	@Override
	public final void handle() {
		// Runs after read. The decoded page is delivered only if a HUD and its trade window exist.
		// Otherwise it is dropped.
		GameSession session = getGameState();
		GameHud marketScreen;
		TradeWindow inventoryPanel;
		if ((marketScreen = ((GameContext) session).dialogs.hudScreen) != null && (inventoryPanel = marketScreen.tradeWindow) != null) {
			inventoryPanel.update(listingType, category, page, sequence, entries, itemSet);
		}

	}
}
