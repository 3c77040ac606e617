/*
 * Builds a dialog that previews an item with its colour choices and offers a primary action. One
 * constructor runs a level check task for an Item; the other asks for confirmation and then uses
 * an ItemEntry2 on the target. Both constructors call buildPreview, which creates previewRenderer.
 * confirmPurchase and applyItem read previewRenderer, so buildPreview must run before either
 * button can act.
 */
package app.ui;

public final class PreviewWidget3 extends AvatarEditor
{
	public static int previewIndex;
	public InventorySlotWidget previewRenderer;

	public PreviewWidget3(Item data)
	{
		super(null, (short) 0);
		primaryButton.setLabel(Strings4.get(56));
		primaryButton.setAction(new LevelCheckTask(this, data));
		buildPreview(ItemRegistry.getInstance().getOrCreate(data.getItemId()));
	}

	public PreviewWidget3(ItemEntry2 item)
	{
		super(null, (short) 0);
		primaryButton.setLabel(Strings4.get(8501));
		primaryButton.setAction(() -> confirmPurchase(item));
		buildPreview(item.getTypeInfo());
	}

	private void refreshPreview()
	{
		this.close();
	}

	private void confirmPurchase(ItemEntry2 item)
	{
		// An itemId below 1 stops here with an error message, before any confirmation dialog
		// opens.
		if(previewRenderer.itemId < 1)
		{
			GameClient.gameHandle.showError(Strings4.get(8504));
			return;
		}

		Dialogs.instance.show(new ConfirmDialog2(Strings4.get(8502), () -> applyItem(item), this));
	}

	private void applyItem(ItemEntry2 item)
	{
		// The dialog closes before the use request is sent; the colour passed is the one stored
		// for the avatar's currently selected slot.
		this.close();
		GameClient.gameHandle.useItemOnTarget(item.def.priority, item.def.id, previewRenderer.itemCount, (short) 1, avatar.itemColors[avatar.selectedSlot.id]);
	}

	@Override
	public final void scheduleTask(GuiContext event)
	{
		EventBus.focus(this);
	}

	@Override
	public final void layoutChildren()
	{
		// The panel is invalidated before pack so the new size reflects the current children, then
		// the dialog is centred with no offset.
		dialogPanel.invalidateLayout();
		pack();
		anchorTo(Alignment.CENTER, 0, 0);
	}

	public final void buildPreview(Item2 item)
	{
		setStyleId("previewwidget");
		this.dialogPanel = new Layout();
		// The secondary button only closes the dialog, through refreshPreview.
		this.secondaryButton.setAction(this::refreshPreview);
		String txt = Strings4.get(8500);
		Label title = new Label();
		title.setText(txt);
		this.previewRenderer = new InventorySlotWidget(this.avatar, this.colorButtons);
		setContent(dialogPanel);
		this.colorDialog.setActive(true);
		// Colours outside the item's allowed slot range are disabled and faded
		for(SkinColor dye : SkinColor.ALL)
		{
			// With battleEffect 2 and battleEffectParam 5, slots 2 through 5 stay enabled, while
			// slot 1 or 6 is disabled and given a fader with alpha 60.
			if (dye.slot < item.battleEffect || dye.slot > item.battleEffectParam)
			{
				this.colorButtons[dye.slot].setEnabled(false);
				(this.colorButtons[dye.slot]).fader = new ColorFader(this.colorButtons[dye.slot], new ColorValue((byte) dye.config.getRed(), (byte) dye.config.getGreen(), (byte) dye.config.getBlue(), (byte) 60));
			}
		}
		this.dialogPanel.setHorizontalGroup(this.dialogPanel.parallel().with(this.dialogPanel.parallel(colorDialog), this.dialogPanel.parallel(title, previewRenderer), this.dialogPanel.parallel(labelBox, toggleButton), this.dialogPanel.parallel(modeSelector), this.dialogPanel.sequential(primaryButton, secondaryButton)));
		// Vertically the colour dialog sits between glue on its own row, and a second row, after a
		// gap of 300, stacks the title, preview, label box, toggle, mode selector and button pair.
		this.dialogPanel.setVerticalGroup(this.dialogPanel.sequential().with(
				new LayoutRow(this.dialogPanel).glue().add(this.colorDialog).glue(),
				new LayoutRow(this.dialogPanel).gap(300).addGroup(this.dialogPanel.sequential().with(
						this.dialogPanel.sequential(title).gap(10).add(this.previewRenderer), this.dialogPanel.sequential(this.labelBox).glue().add(this.toggleButton), this.dialogPanel.sequential(this.modeSelector), this.dialogPanel.parallel(this.primaryButton, this.secondaryButton)))
		));
	}
}
