/*
 * Reads a raw payload and a list of shop items from the buffer. On handling it stores the payload
 * on the game context and, when the HUD is open, files the items valid right now into the shop
 * window by category and picks two featured items. handle relies on read having filled entries.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryListReader extends NetworkTask {
	public byte[] payload;
	public Item[] entries;

	public EntryListReader(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		this.payload = readBytes(readVarInt());
		// Each entry is an int, a state byte, a category byte, a short, five ints and a byte, then
		// an ignored varint, an optional four-byte time window and an int index.
		entries = new Item[readVarInt()];

		for (int i = 0; i < entries.length; i++) {
			int pk = buffer.getInt();
			byte state = buffer.get();

			byte type = buffer.get();
			ByteObjectMap map;
			// An unknown category byte aborts the whole read.
			if (!(map = ItemCategory.BY_ID).containsKey(type))
				throw new RuntimeException(Strings2.joinWithIndex("Type ", type));
			ItemCategory instance = (ItemCategory) map.get(type);

			short i2 = buffer.getShort();
			int key = buffer.getInt();
			int i4 = buffer.getInt();
			int i5 = buffer.getInt();
			int i6 = buffer.getInt();
			int i7 = buffer.getInt();
			byte i8 = buffer.get();

			readVarInt();

			Item item = new Item(pk, instance, state, i2, key, i4, i5, i6, i7, i8);

			// The window bytes follow only when this varint is 1.
			if (readVarInt() == 1)
				item.graphic = new TimeWindow(buffer.get(), buffer.get(), buffer.get(), buffer.get());

			item.index = buffer.getInt();
			entries[i] = item;
		}
	}

	@Override
	public final void handle() {
		GameSession session = this.getGameState();

		GameContext gameContext = (GameContext) session;
		gameContext.rawData = payload;

		GameHud hudHolder;
		if ((hudHolder = gameContext.dialogs.hudScreen) != null) {
			GameShopScreen partyWindow;
			if ((partyWindow = hudHolder.partyWindow) != null) {
				partyWindow.shopItems = new Item[ItemCategory.VALUES.length][0];
				ActorList allItems = new ActorList(Item.class);

				for (ItemCategory type : ItemCategory.VALUES) {
					ArrayList<Item> items = new ArrayList();

					for (Item item : entries) {
						TimeWindow graphic;
						if ((graphic = item.graphic) != null) {
							// advance is called on a window whose end has passed, then the item is
							// kept only if the current time lies within its start and end
							// inclusive; items without a window are always kept.
							final long currentTimeMillis = System.currentTimeMillis();
							if (graphic.endTime < currentTimeMillis)
								graphic.advance();
							if (!(graphic.startTime <= currentTimeMillis && graphic.endTime >= currentTimeMillis)) {
								continue;
							}
						}
						if (item.template == type) {
							items.add(item);
							if (item.index > -1)
								allItems.add(item);
						}
					}

					partyWindow.shopItems[type.index] = items.toArray(new Item[0]);
				}

				// Slot 0 is replaced by every kept item with index above -1, whatever category 0
				// collected.
				partyWindow.shopItems[0] = (Item[]) allItems.toArray();
				partyWindow.update();
			}

			FeaturedItemsPanel featuredPanel;
			if ((featuredPanel = gameContext.dialogs.hudScreen.featuredPanel) != null) {
				featuredPanel.loaded = true;

				for (Item item : entries) {
					// A later entry matching the same id replaces an earlier one.
					if (item.kind == 1 && item.itemId == 1120) {
						featuredPanel.primaryItem = item;
					}
					else if (item.kind == 1 && item.itemId == 1194) {
						featuredPanel.secondaryItem = item;
					}
				}

				featuredPanel.refresh();
			}
		}
	}
}
