package app.ui;

import java.text.NumberFormat;

/**
 * Item slot that accepts dropped items and shows the resulting item and its
 * prices in the parent dialog.
 */
public final class ShopItemSlot extends BasePanel {
	public final SeedPlantDialog2 shopPanel;

	public ShopItemSlot(SeedPlantDialog2 parent) {
		super((short) 0, 0, (short) 0, (short) 0, true);
		this.shopPanel = parent;
		this.paddingX = 12;
		this.paddingY = 6;
		this.setName("item-slot");
	}

	@Override
	public final void setItem(byte itemKind, short priority, short delay) {
		super.setItem(itemKind, priority, delay);

		SeedPlantDialog2 panel = this.shopPanel;
		// Updating the output slot below calls updateSlot on amountField, so when this instance is
		// that slot, returning here ends the recursion.
		if (this == panel.amountField) {
			return;
		}

		// Map the slotted item to the resulting item and its unit price
		int plantItemId = 0;
		// Items not listed below keep this default price of 1000.
		int unitPrice = 1000;

		switch (panel.seedSlot.itemId) {
			case 5485:
				plantItemId = 5493;
				unitPrice = 1350;
				break;
			case 5486:
				plantItemId = 5494;
				unitPrice = 1200;
				break;
			case 5487:
				plantItemId = 5498;
				break;
			case 5488:
				plantItemId = 5497;
				break;
			case 5489:
				plantItemId = 5496;
				unitPrice = 1350;
				break;
			case 5490:
				plantItemId = 5492;
				break;
			case 5491:
				plantItemId = 5495;
				break;
		}

		// A slotted item missing from the table leaves plantItemId at 0, which hides the output
		// slot and all labels.
		if (plantItemId < 1) {
			// No valid item - hide everything
			panel.amountField.setVisible(false);
			panel.separator.setVisible(false);
			panel.label1.setVisible(false);
			panel.label2.setVisible(false);
			return;
		}

		Item2 outputItem = ItemRegistry.instance.getOrCreate((short) plantItemId);

		// Set the picked item displays
		panel.amountField.setItem((byte) 0, (short) plantItemId, panel.seedSlot.quantity);

		// Update description label
		panel.separator.setText(outputItem.getDescription());

		// Calculate and display prices
		int totalPrice = unitPrice * panel.seedSlot.quantity;
		// Example: a unit price of 1350 with quantity 4 shows 1350 here and 5400 as the total,
		// both in the default locale's grouping.
		panel.label1.setText(Strings4.localize(1926, NumberFormat.getInstance().format(unitPrice)));
		panel.label2.setText(Strings4.localize(1925, NumberFormat.getInstance().format(totalPrice)));

		// Show everything
		panel.amountField.setVisible(true);
		panel.separator.setVisible(true);
		panel.label1.setVisible(true);
		panel.label2.setVisible(true);
	}

	@Override
	public final void setItem(ItemEntry2 entry) {
		// The output slot ignores drops. Only the input slot reacts.
		if (this == this.shopPanel.amountField) {
			return;
		}

		// Clear
		if (entry == null) {
			// A null entry clears the slot, which in turn hides the output and the price labels.
			this.setItem((byte) 0, (short) 0, (short) 0);
			return;
		}

		Item2 type = entry.type;
		if (type == null) {
			return;
		}

		TimedEvent eventDef = entry.def;
		short delay = eventDef.delay;

		// A delay above 1 needs confirmation first. Only one confirm dialog exists at a time, and
		// a second drop just brings the open one forward.
		if (delay > 1) {
			// Show a confirmation dialog, or bring an existing one forward
			AmountConfirmDialog existing = (AmountConfirmDialog) ComponentFinder.find(Dialogs.instance, AmountConfirmDialog.class);
			if (existing != null) {
				EventBus.focus(existing);
				return;
			}

			String itemName = Strings4.lookup(type.nameId);
			String message = Strings4.localize(8583, itemName);

			// The drop is applied later through DropCallback rather than here.
			AmountConfirmDialog confirm = new AmountConfirmDialog(message, delay, new DropCallback(this, entry), null);
			Dialogs.instance.show(confirm);
		} else {
			// Update the slot directly
			short level = eventDef.priority;
			byte kind = eventDef.kind;
			this.setItem(kind, level, delay);

			// Trigger the confirm button
			int contextId = entry.def.id;
			EventBus.focus(this.shopPanel.confirmButton);
		}
	}

	@Override
	public final void sendMessage(ThemeInfo info) {
		this.updateSize();
	}

	@Override
	public final void updateSize() {
		this.setSize(48, 48);
		this.setMinSize(48, 48);
		this.setMaxSize(48, 48);
	}
}
