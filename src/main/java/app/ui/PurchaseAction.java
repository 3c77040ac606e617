/*
 * Runs the purchase or alternate action of a shop dialog for its selected item and spinner
 * quantity. In mode 0, equippable gear opens a preview instead of being bought. Other items must
 * pass an item-exchange or currency check, then a BuyPacket is sent directly or, for quantities
 * above 99, after a confirmation prompt. Any other mode sends a PlayerPositionPacket and clears
 * the selection.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Runnable for a {@link ShopDialog}: depending on the selected item and dialog mode it opens
 * the item's equipment dialog, sends a buy packet, or sends the alternate-mode packet.
 */
public final class PurchaseAction implements Runnable {
	public final ShopDialog context;

	public PurchaseAction(ShopDialog context) {
		this.context = context;
	}

	/**
	 * Runs later from the confirmation callback and reads the dialog's selected item at that time,
	 * not when the prompt was built.
	 */
	private void sendItemRequest(short quantity) {
		GameSession session = GameClient.gameHandle;
		short spriteId = this.context.selectedItem.getSpriteId();
		session.outbox.enqueue(new BuyPacket((byte)0, spriteId, quantity));
	}

	@Override
	public final void run() {
		ShopDialog dialog;
		if ((dialog = this.context).selectedItem == null) {
			return;
		}

		// The spinner value is narrowed to a short, so larger values wrap.
		short quantity = (short)dialog.quantitySpinner.value;
		if (dialog.modeToggle.getIndex() == 0) {
			ShopDialog shop;
			ItemEntry item;
			Item2 gear;
			if ((gear = (item = (shop = this.context).selectedItem).gearTemplate) != null && gear.equipment != null) {
				PreviewWidget equipmentDialog = new PreviewWidget(this.context.selectedItem);
				// The preview opens only when no widget is focused, so repeated runs do not stack
				// previews.
				if (shop.focusedWidget == null) {
					shop.focusedWidget = equipmentDialog;
					shop.addChild(equipmentDialog, shop.childCount());
				}
			} else {
				Currency currency;
				if ((currency = item.owner) == Currency.ITEM_EXCHANGE) {
					for (Trade trade : item.entries) {
						int total;
						short count;
						// Reject quantities whose total does not fit in a short.
						if ((long)(total = trade.quantity * quantity) != (count = (short)total)) {
							GameClient.gameHandle.showError(Strings4.get(this.context.selectedItem.owner.fourthVarp));
							return;
						}

						GameSession session = GameClient.gameHandle;
						// Every trade entry must fit in the bag; the first one that does not stops
						// the purchase with nothing sent.
						if (!session.getItemBag(session.currentScreen).hasSpace((byte)-1, trade.itemId, count)) {
							GameClient.gameHandle.showError(Strings4.get(this.context.selectedItem.owner.fourthVarp));
							return;
						}
					}
				} else {
					GameSession session;
					int balance;
					if ((session = GameClient.gameHandle) != null && session.playerState != null) {
						// The currency's ordinal picks which player stat counts as the balance;
						// other ordinals, and a missing session or player state, give 0.
						switch(currency.ordinal()) {
						case 0:
							balance = GameClient.gameHandle.playerState.defense;
							break;
						case 1:
							balance = GameClient.gameHandle.playerState.speed;
							break;
						case 2:
							balance = GameClient.gameHandle.playerState.shield;
							break;
						default:
							balance = 0;
						}
					} else {
						balance = 0;
					}

					// Example: an effectiveLevel of 50 for 3 items costs 150, so a balance of 120
					// shows the error.
					if (balance < this.context.selectedItem.effectiveLevel() * quantity) {
						GameClient.gameHandle.showError(Strings4.get(this.context.selectedItem.owner.fourthVarp));
						return;
					}
				}

				if (quantity > 99) {
					Dialogs dialogs = Dialogs.instance;
					String[] args = new String[2];
					args[0] = String.valueOf(quantity);
					args[1] = this.context.selectedItem.describe();
					dialogs.show(new ConfirmDialog2(Strings4.format(1938, args), () -> this.sendItemRequest(quantity), this.context.confirmButton));
				} else {
					GameSession session = GameClient.gameHandle;
					short spriteId = this.context.selectedItem.getSpriteId();
					session.outbox.enqueue(new BuyPacket((byte)0, spriteId, quantity));
				}

				// The reset runs as soon as the packet is sent or the prompt is shown, before any
				// answer to the prompt.
				this.context.quantitySpinner.setValue(1);
			}
		} else {
			GameSession session = GameClient.gameHandle;
			int itemId = this.context.selectedItem.rejectCall();
			session.outbox.enqueue(new PlayerPositionPacket(itemId, quantity));
			this.context.confirmButton.hide();
			this.context.selectItem((ItemEntry)null);
		}
	}
}
