/*
 * Network task that reads a slot id and a price, then writes that price into the matching entry's
 * definition in every inventory type's bag before signalling the game state ready.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class SlotPriceUpdate extends NetworkTask {

	public int slotId;
	public short price;

	public SlotPriceUpdate(CompressedConnection ep, ByteBuffer reader) {
		super(ep, reader);
	}

	@Override
	public final void read() {
		// The read order (int, then short, six bytes in all) must match the packet layout.
		this.slotId = buffer.getInt();
		this.price = buffer.getShort();
	}

	@Override
	public final void handle() {
		InventoryType[] actors = InventoryType.VALUES;

		for (int i = 0; i < actors.length; i++) {
			InventoryType actor = actors[i];
			Table itemBag = getGameState().getItemBag(actor);
			if (itemBag != null) {
				HashMap entries = itemBag.entries;
				// The bag's entry map is locked for both the lookup and the write.
				synchronized (entries) {
					ItemEntry2 entry;
					if ((entry = itemBag.entries.get(this.slotId)) != null) {
						entry.def.delay = this.price;
					}
				}
			}
		}

		// This runs even when no bag holds the slot.
		getGameState().onReady();
	}
}
