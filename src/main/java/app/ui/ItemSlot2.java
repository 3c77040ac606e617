/*
 * Item slot inside a SeedPlantDialog3 whose size and padding depend on sandbox or mobile mode.
 * Choosing an entry either fills the slot directly or, for stacked entries, opens an amount dialog
 * whose ItemCountCallback completes the choice. Filling any slot other than the dialog's
 * quantityWidget also updates the dialog's seed count.
 */
package app.ui;

public final class ItemSlot2 extends BasePanel {
	public int selectedIndex;
	public final SeedPlantDialog3 inventory;

	public ItemSlot2(SeedPlantDialog3 inv) {
		super((short) 0, 0, (short) 0, (short) 0, GameClient.isNotSandbox());
		this.inventory = inv;
		this.selectedIndex = 0;
		// Sandbox or mobile mode gets padding of 25 on both axes plus the large layout; other
		// modes get 12 by 6.
		if (GameClient.isSandboxOrMobile()) {
			this.paddingX = 25;
			this.paddingY = 25;
			this.applyLargeLayout();
		} else {
			this.paddingX = 12;
			this.paddingY = 6;
		}

		this.setStyle("item-slot");
	}

	@Override
	public final void setItem(byte itemKind, short x, short y) {
		this.selectedIndex = 0;
		super.setItem(itemKind, x, y);
		SeedPlantDialog3 dialog = this.inventory;
		// The quantity widget never drives the seed count. The count takes seedList.quantity only
		// when seedList holds an item id of at least 1 whose registry item has sub-items and is
		// not 1446; otherwise it is reset to 0.
		if (this != dialog.quantityWidget) {
			short itemId;
				Item2 item;
			if ((itemId = dialog.seedList.itemId)>= 1
				&& (item = ItemRegistry.instance.getOrCreate(itemId)).hasSubItems()
					&& item.itemId != 1446) {
				dialog.setSeedCount(dialog.seedList.quantity);
			} else {
				dialog.setSeedCount((short) 0);
			}
		}
	}

	@Override
	public final void setItem(ItemEntry2 item) {
		// Calls on the quantity widget are ignored.
		if (this != this.inventory.quantityWidget) {
			if (item != null) {
				Item2 type;
				if ((type = item.type) != null) {
					if (type.hasSubItems()) {
						TimedEvent s;
						short num;
						// A delay above 1 needs an amount choice. An existing AmountConfirmDialog
						// is focused instead of a second one being opened.
						if ((num = (s = item.def).delay)
								> 1) {
							AmountConfirmDialog open;
							if ((open = (AmountConfirmDialog) ComponentFinder.findChild(Dialogs.instance, AmountConfirmDialog.class)) != null) {
								EventBus.focus(open);
							} else {
								AmountConfirmDialog ParentConfirmDialog = new AmountConfirmDialog(
										Strings4.format(8575,
												Strings4.get(type.nameId)),
										num, new ItemCountCallback(this, item), this);
								Widget layer = Dialogs.instance;
								// Inserting at childCount puts the new dialog last in the layer.
								layer.insertChild(ParentConfirmDialog,
										layer.childCount());
							}
						} else {
							this.setItem(s.kind, s.priority, num);
							// Set after setItem, because setItem resets selectedIndex to 0.
							this.selectedIndex = item.def.id;
						}
					} else {
						// Items without sub-items leave the slot unchanged and only show string
						// 8572.
						GameClient.gameHandle.showInfo(Strings4.get(8572));
					}

				}
			} else {
				this.setItem((byte) 0, (short) 0, (short) 0);
				this.selectedIndex = 0;
			}
		}
	}

	@Override
	public final void sendMessage(ThemeInfo element) {
		this.updateSize();
	}

	@Override
	public final void updateSize() {
		// Min and max equal the size so that layout cannot resize the slot: 100 by 100 in sandbox
		// or mobile mode, 48 by 48 otherwise.
		if (GameClient.isSandboxOrMobile()) {
			this.setSize(100, 100);
			this.setMinSize(100, 100);
			this.setMaxSize(100, 100);
		} else {
			this.setSize(48, 48);
			this.setMinSize(48, 48);
			this.setMaxSize(48, 48);
		}
	}
}
