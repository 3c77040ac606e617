/*
 * Shows one inventory item as a button whose icon, label and size depend on whether the client is
 * in sandbox or mobile mode. On desktop, mouse input drives drag and drop: a mouse event of type 3
 * starts a drag. Later mouse events either update the drop target's highlight or, on release, hand
 * the drop to the inventory list and end the drag. Starting a drag also fades or highlights the
 * toolbar slots, depending on whether the item is usable. While dragging, the button skips its own
 * rendering.
 */
package app.ui;

public final class ItemSlotButton extends ButtonActor implements StateHolder {

	public static final PathOptions DRAG_ACTIVE = PathOptions.of("dragActive");

	static {
		PathOptions.of("dropOk");
		PathOptions.of("dropBlocked");
	}

	public DropTarget dragHandler;

	public boolean dragging;

	public ItemEntry2 item;

	public ItemSlotButton(final InventoryTabbedFrame parent, final InventoryItemInfoPanel infoPanel,
			final ItemEntry2 slot, final short slotId) {
		// Sandbox or mobile mode uses an 80-pixel-square button and 48-pixel icons; otherwise the
		// button is 40 by 42 with 24-pixel icons.
		super("", GameClient.isSandboxOrMobile() ? 80 : 40, GameClient.isSandboxOrMobile() ? 80 : 42);
		setName("inventory-button");
		setLabel("x" + slotId);
		fader = new ColorFader(new ElapsedTimer(this), ColorValue.WHITE);
		layout.setImages(ItemIconRegistry.instance.findItemByRef(slot.type, false));

		layout.setOffset(0, 3);
		if (GameClient.isSandboxOrMobile())
			layout.setSize(48, 48);
		else
			layout.setSize(24, 24);
		align = Alignment.TOP;

		// In that mode the label and size set above are replaced by a wide 400 by 60 row showing
		// the description, left-aligned.
		if (GameClient.isSandboxOrMobile()) {
			setLabel(slotId + "x " + slot.getDescription());
			this.setSize(width = 400, height = 60);
			setAlignment(Alignment.LEFT);
			align = Alignment.LEFT;
		}
		
		
		final int itemId = slot.def.id;
		this.item = slot;
		
		setAction(new ShowPopupTask(this, infoPanel, slot, parent));
	}

	@Override
	public boolean handleInput(final KeyEvent event) {
		// Any mouse event closes an open dialog first, whether or not it starts or continues a
		// drag.
		if (KeyUtil.isMouseCode(event.type)) {
			Dialogs.instance.dismiss();
		}

		final boolean superRet;

		if (GameClient.isSandboxOrMobile()) {
			superRet = super.handleInput(event);
		} else {
			if (KeyUtil.isMouseCode(event.type)) {
				// During a drag every mouse event is consumed here and never reaches the base
				// class.
				if (dragging) {
					if (event.isUp()) {
						if (dragHandler != null)
							InventoryItemList.handleDrop(dragHandler.layout, this, event);
						dragging = false;
						stateTable.setFlag(DRAG_ACTIVE, false);
					} else {
						if (dragHandler != null)
							dragHandler.layout.updateHighlight(event);
					}

					return true;
				}
				if (event.type == 3) {
					dragging = true;
					stateTable.setFlag(DRAG_ACTIVE, true);
					if (dragHandler != null) {
						final InventoryItemList layout = dragHandler.layout;

						final Toolbar toolbar = GameHud.instance.toolbar;
						if (getState() != null && getState().type.getUseType(false) == UseType.NOT_USABLE) {
							// unusable item: fade the toolbar slots instead of highlighting them
							final ColorValue seed = InventoryItemList.seed;
							for (final ToolbarSlot ots : toolbar.buttons) {
								if (ots.fader == null)
									ots.fader = new ColorFader(new ElapsedTimer(ots), ColorValue.WHITE);
								ots.fader.fadeTo(seed, 100);
							}
						} else {
							for (final ToolbarSlot ots : toolbar.buttons) {
								ots.stateTable.setFlag(BasePanel.STATE_HIGHLIGHTED, true);
							}
						}

						layout.dragSource = this;
						layout.updateHighlight(event);
					}
				} else if (KeyUtil.isMouseCode(event.type)
						&& (event.button == 0 || event.button == 1) && event.type == 4) {
					// A mouse event of type 4 with button 0 or 1 runs the activate handlers
					// directly and is consumed.
					ArrayUtil.runAll(this.action.onActivate);
					return true;
				}
			}
			superRet = super.handleInput(event);
		}

		return superRet;
	}

	@Override
	public void setState(final ItemEntry2 slot) {
		final int itemId = slot.def.id;
		item = slot;
		layout.setImages(ItemIconRegistry.instance.findItemByRef(slot.type, false));
	}

	@Override
	public ItemEntry2 getState() {
		return item;
	}

	@Override
	public boolean isDraggable() {
		return !GameClient.isSandboxOrMobile();
	}

	@Override
	public void onDrag(final GuiContext inputEvent2, final int width, final int height, final int lastSlotHeight) {
		if (!GameClient.isSandboxOrMobile())
			layout.setSize(width, height);
	}

	@Override
	public void onRender(final GuiContext event) {
		// The button's own drawing is left out while it is being dragged.
		if (!dragging) {
			super.onRender(event);
		}
	}

}
