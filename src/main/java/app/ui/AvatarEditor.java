/*
 * Builds a preview of the player wearing one item from an equipment slot, with controls that
 * change how it is shown. The two-argument constructor creates the shared PreviewPanel and the
 * controls around it, and every control callback only mutates fields of that panel. onRender reads
 * the panel's mode and the color dialog's visibility each frame to place the preview, then draws
 * child widgets on top.
 */
package app.ui;

public abstract class AvatarEditor extends Widget {
	public Button primaryButton;
	public Button secondaryButton;
	public ToggleButton toggleButton;
	public ListView modeSelector;
	public Layout colorDialog;

	public Button shuffleButton;
	public PreviewPanel avatar;

	public Button[] colorButtons;
	public Label labelBox;

	public Layout dialogPanel;

	/**
	 * Creates only the preview; all control fields stay null.
	 */
	public AvatarEditor(EquipSlot slot, short id, int render) {
		avatar = new PreviewPanel(this, GameClient.registry.getPlayer(), slot, id);
		if (GameClient.isSandboxOrMobile()) {
			avatar.setScale(4);
		}
	}

	public AvatarEditor(EquipSlot slot, short id) {
		avatar = new PreviewPanel(this, GameClient.registry.getPlayer(), slot, id);

		primaryButton = new Button(Strings4.get(56));
		secondaryButton = new Button(Strings4.get(53));

		if (GameClient.isSandboxOrMobile()) {
			avatar.setScale(4);
		}

		toggleButton = new ToggleButton();
		toggleButton.setOnClick(this::toggleFlip);
		// Hair starts with the toggle checked, and the panel's hidden flag copies that state; hats
		// show neither the toggle nor its label.
		toggleButton.setChecked(slot == EquipSlot.HAIR);
		toggleButton.setVisible(slot != EquipSlot.HAT);
		avatar.setHidden(toggleButton.isChecked());

		labelBox = new Label(Strings4.get(3007));
		labelBox.setVisible(slot != EquipSlot.HAT);

		secondaryButton.setMinSize(120, 30);
		secondaryButton.setMaxSize(120, 30);

		primaryButton.setMinSize(120, 30);
		primaryButton.setMaxSize(120, 30);

		toggleButton.setMinSize(30, 30);
		toggleButton.setMaxSize(30, 30);

		// Bikes get a hidden one-entry selector with no change listener and a fixed pose, so the
		// view mode never changes for them.
		if (slot != EquipSlot.BIKE) {
			modeSelector = new ListView(new ObjectList(
				new String[] {
						Strings4.get(2987), Strings4.get(2986), Strings4.get(2985),
						Strings4.get(2984), Strings4.get(2983), Strings4.get(2998),
						Strings4.get(2988)
				}));
			modeSelector.setOnChange(this::onModeChanged);
		} else {
			modeSelector = new ListView(new ObjectList(
					new String[] {
							Strings4.get(2985)
					}));
			modeSelector.setVisible(false);
			avatar.setPose();
		}
		modeSelector.setSelectedIndex(0);

		Item item = slot == null ? null : slot.getItem(id);

		// Only items with that flag bit get a shuffle button; otherwise the field stays null,
		// which onModeChanged checks.
		if (item != null && item.hasFlag(16384)) {
			shuffleButton = new Button(Strings4.get(2989));
			shuffleButton.setOnClick(() -> applyPresetAlpha(slot, id));
		}

		colorDialog = new Layout();
		colorDialog.setStyle("preview-color-dialog");
		colorDialog.setHorizontalGroup(colorDialog.parallelGroup());
		colorDialog.setVerticalGroup(colorDialog.sequentialGroup());

		// Buttons go three per row: each joins a sequential group for the horizontal axis and a
		// parallel group for the vertical one, and every third button commits both groups and
		// starts fresh ones. With 7 colors, rows hold 3, 3 and 1, the last row committed after the
		// loop.
		ChildGroup guiUpper = colorDialog.sequentialGroup();
		ChildGroup guiLower = colorDialog.parallelGroup();

		SkinColor[] colors = SkinColor.ALL;
		colorButtons = new Button[colors.length];
		int i = 0;
		for (SkinColor color : colors) {
			colorButtons[i] = new ButtonActor();
			colorButtons[i].setStyle("color-button");
			colorButtons[i].setBackground(new ColorFader(colorButtons[i], new ColorValue(color.getColor().toRgb())));
			colorButtons[i].setOnClick(() -> onColorSelected(color));
			guiUpper.add(colorButtons[i]);
			guiLower.add(colorButtons[i]);

			if (++i % 3 == 0) {
				colorDialog.getHorizontalGroup().addGroup(guiUpper);
				colorDialog.getVerticalGroup().addGroup(guiLower);

				guiUpper = colorDialog.sequentialGroup();
				guiLower = colorDialog.parallelGroup();
			}
		}

		colorDialog.getHorizontalGroup().addGroup(guiUpper);
		colorDialog.getVerticalGroup().addGroup(guiLower);

		// Firing the first button applies the first skin color; an unusable slot hides the dialog
		// instead, which removes its height from the render offset.
		if (slot != null && slot.isUsable(id)) {
			colorButtons[0].action.fireActivated();
		} else {
			colorDialog.setVisible(false);
		}
	}

	private void onColorSelected(SkinColor color) {
		avatar.setItemColor(color.index);
	}

	private void applyPresetAlpha(EquipSlot slot, short id) {
		avatar.layers[slot.id].setWeight(id, 1.0f);
	}

	private void onModeChanged() {
		// Entries 0 to 4 set the overworld pose of the same number; 5 and 6 switch to the profile
		// and throw views with their own zoom.
		switch (this.modeSelector.selection.index) {
			case 0:
				avatar.pose = 0;
				avatar.mode = ActionKind.OW;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 4 : 3;
				break;
			case 1:
				avatar.pose = 1;
				avatar.mode = ActionKind.OW;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 4 : 3;
				break;
			case 2:
				avatar.pose = 2;
				avatar.mode = ActionKind.OW;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 4 : 3;
				break;
			case 3:
				avatar.pose = 3;
				avatar.mode = ActionKind.OW;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 4 : 3;
				break;
			case 4:
				avatar.pose = 4;
				avatar.mode = ActionKind.OW;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 4 : 3;
				break;
			case 5:
				avatar.mode = ActionKind.PROFILE;
				avatar.zoom = GameClient.isSandboxOrMobile() ? 3 : 2;
				break;
			case 6:
				avatar.mode = ActionKind.THROW;
				avatar.zoom = 2;
				break;
		}
		if (shuffleButton != null) {
			shuffleButton.setVisible(modeSelector.selection.index == 0);
		}
	}

	private void toggleFlip() {
		this.avatar.hidden = !this.avatar.hidden;
	}

	@Override
	public void onRender(GuiContext evt) {
		// Hardcoded preview positions.
		final int x = GameClient.isSandboxOrMobile() ? (avatar.mode == ActionKind.OW ? -40 : 40) : (avatar.mode == ActionKind.OW ? 0 : 80);
		final int y = (!colorDialog.visible ? 0 : colorDialog.height) + 10;

		avatar.offsetX = x;
		avatar.offsetY = y;

		if (this.avatar.mode != ActionKind.PROFILE) {
			avatar.drawAllLayers();
		} else {
			avatar.drawFrame(GameClient.registry.getPlayer().getShape().rarity, avatar.offsetX, avatar.offsetY);
		}
		super.onRender(evt);
	}
}
