/*
 * Shows the player's battle boxes as a grid nine slots wide, where each box is a captioned 3x2
 * block of tiles and three boxes share a row. initSlots builds the tiles and both layout trees,
 * and refreshSlots then fills each tile from its box record and sets each caption. The two methods
 * place tiles with the same index formula, so a change to one must be made in the other. Clicking
 * a caption asks for a new name and queues it for the server, and selecting a tile scrolls the
 * active view to it.
 */
package app.ui;

public final class BattleBoxScreen extends PartyGridDialog {

	public Label[] battleBoxes;

	public BattleBoxScreen(ServerReport context) {
		super(context, ConstantsKeys.PC, -1);
		// Fills the freshly built tiles with their current contents; refreshSlots never reads its
		// filter argument, so null is accepted.
		this.refreshSlots(null);
	}

	@Override
	public final void initSlots() {
		// The same count drives the loop in refreshSlots, so both methods visit the same boxes.
		byte boxCount = StatRecord.computeOffset(GameClient.gameHandle.getLevel());
		this.slots = new MapTile[boxCount * 6];
		this.battleBoxes = new Label[boxCount];
		PartyGridDragHandler slotListener = new PartyGridDragHandler(this);
		// Every widget goes into two trees: mainLayout and mainRow feed the vertical group, and
		// altLayout and altRow feed the horizontal group set at the end.
		ChildGroup mainLayout = new ProportionalLayout(this);
		ChildGroup altLayout = (new LayoutRow(this));
		ChildGroup mainRow = (new LayoutRow(this));
		ChildGroup altRow = (new ProportionalLayout(this));
		mainLayout.addGap();

		for (byte box = 0; box < boxCount; ++box) {
			int filled = 0;
			MonsterSlot[] rowSlots = new MonsterSlot[3];
			ChildGroup boxPanel = (new ProportionalLayout(this));
			ChildGroup altBoxPanel = (new LayoutRow(this));
			StatRecord record = GameClient.gameHandle.chatState.getOrCreate(box);
			this.battleBoxes[box] = new Label();
			this.battleBoxes[box].setStyle("label-battle-box");
			// The record is captured here so that each caption's click listener renames its own
			// box.
			final StatRecord finalBox = record;
			this.battleBoxes[box].setClickListener((given0) -> {
				ClickType clickType = (ClickType) given0;
				BattleBoxScreen screen = BattleBoxScreen.this;
				if (clickType == ClickType.CLICK) {
					Widget focus = screen.session;
					String title = Strings4.get(2362);
					Callback yes = (text) -> {
						sendChat(finalBox, text);
					};
					// The confirm dialog is shown at the next free depth, and its callback passes
					// the entered text to sendChat for this box.
					Dialogs.instance.show(new ConfirmWidget(title, 20, yes), Dialogs.instance.nextDepth());
				}

			});
			boxPanel.add(new LayoutRow(this).withItems(this.battleBoxes[box]));
			// The caption is added to both trees because the horizontal and vertical groups are
			// built separately.
			altBoxPanel.add((new ProportionalLayout(this)).withItems(this.battleBoxes[box]));

			for (byte slot = 0; slot < 6; ++slot) {
				MapTile tile = new MapTile(this.session, this, GameClient.gameHandle.getTeamByType(ConstantsKeys.PC), record, slot);
				// Boxes are laid out three to a row, each box as a 3x2 block of slots
				int index = (box % 3 * 3) + (Math.floorDiv(box, 3) * 18) + (slot % 3) + (Math.floorDiv(slot, 3) * 9);
				((MapTile[]) this.slots)[index] = tile;
				tile.listener = slotListener;
				tile.clickAction = () -> {
					BattleBoxScreen screen = BattleBoxScreen.this;
					screen.select(index);
				};
				// Tiles collect in threes, and each full set of three becomes one row, so the six
				// slots yield two rows; the counter resets to reuse the same array.
				rowSlots[filled++] = tile;
				if (filled % 3 == 0) {
					filled = 0;
					boxPanel.add((new LayoutRow(this)).withItems(rowSlots));
					altBoxPanel.add((new ProportionalLayout(this)).withItems(rowSlots));
				}
			}

			mainRow.add(boxPanel);
			altRow.add(altBoxPanel);
			// For example, box 2 gives column 0, which closes a row of three; boxes 0 and 1 get a
			// 25 unit gap after them instead.
			int column = (box + 1) % 3;
			if (column > 0) {
				altRow.addGap(25);
			}

			// Rows are added to the layouts only when a third box completes them, and fresh row
			// groups are then started for the next three boxes.
			if (column == 0) {
				mainLayout.add(mainRow);
				altLayout.add(altRow);
				mainLayout.addGap();
				mainRow = (new LayoutRow(this));
				altRow = (new ProportionalLayout(this));
			}
		}

		// The expand button appears only when there are fewer than 30 boxes and the store is
		// enabled.
		if (boxCount < 30 && DB.storeEnabled) {
			Button expandButton = new Button(Strings4.get(4018));
			expandButton.onClick(session::openBoxPurchase);
			mainLayout.addGap(15);
			mainLayout.add(this.fixed(expandButton));
			// The same button instance is added to both trees, like every other widget here.
			altLayout.add(this.fixed(expandButton).addGap());
		}

		mainLayout.addGap();
		this.setHorizontalGroup(new ProportionalLayout(this).addGroup(altLayout));
		this.setVerticalGroup(new LayoutRow(this).addGroup(mainLayout));
		if (GameClient.isSandboxOrMobile()) {
			session.footer.getLayoutResult();
		}

	}

	@Override
	public final void refreshSlots(String[] filter) {
		RegistryLookup store = GameClient.gameHandle.chatState;

		// For each box and slot, the tile's content is looked up by the unit id stored in the
		// record, searching both the party and the PC.
		for (byte box = 0; box < StatRecord.computeOffset(GameClient.gameHandle.getLevel()); ++box) {
			StatRecord record = store.getOrCreate(box);

			for (byte slot = 0; slot < 6; ++slot) {
				UnitCard look = GameClient.gameHandle.findPokemonInTeams(record.values[slot], ConstantsKeys.PARTY,
					ConstantsKeys.PC);

				// Same placement as initSlots: for box 4, slot 5 this gives 3 + 18 + 2 + 9 = 32,
				// which is row 3, column 5 of the nine-column grid.
				int index = (box % 3 * 3) + (Math.floorDiv(box, 3) * 18) + (slot % 3) + (Math.floorDiv(slot, 3) * 9);
				MapTile tile = ((MapTile[]) this.slots)[index];

				tile.mapData = look;
				tile.updateFromGroup(tile.group);
				// A found unit gets the first sprite for its species, flag and risk level; an
				// empty slot has its fader, handler and tooltip cleared.
				if (look != null) {
					CreatureSpriteRegistry spriteContext = CreatureSpriteRegistry.instance;
					short speciesId = look.source.getEffectiveSpeed();
					byte riskLevel = look.getRiskLevel();
					tile.setEventHandler(spriteContext.getSprites(speciesId, look.source.isFlagFour(), riskLevel)[0]);
				} else {
					tile.fader = null;
					tile.setEventHandler(null);
					tile.tooltip = null;
					tile.updateTooltip();
				}

				// This runs for every tile, filled or empty.
				tile.action.onStateChanged(false);
			}

			// A custom label wins; otherwise the caption shows the 1-based box number, so box 0
			// reads as 1.
			if (!record.label.isEmpty()) {
				this.battleBoxes[box].setText(record.label);
			} else {
				this.battleBoxes[box].setText(Strings4.format(2360, Integer.toString(box + 1)));
			}
		}
	}

	@Override
	public final void select(int index) {
		// The base selection runs first, then the view scrolls so the chosen tile is visible.
		super.select(index);
		// Requires the active view to be a ScrollPane, otherwise the cast throws.
		ScrollPane view = ActiveView.current;

		MapTile tile = ((MapTile[]) this.slots)[index];

		view.scrollToChild(tile);
	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		int keycode;
		// Mouse code 3 pushes the current item to the front of the pending queue only while the
		// session has focus; code 4 pushes it to both ends whatever the focus.
		if (KeyUtil.isMouseCode(keycode = event.keyCode)) {
			if (keycode == 3) {
				if (this.session.hasFocus()) {
					ScrollPane view;
					if ((view = this.session.resultView).viewport != null) {
						view.viewport.pending.addFirst(view.item);
					}
				}
			} else {
				ScrollPane view;
				if (keycode == 4 && (view = this.session.resultView).viewport != null) {
					view.viewport.pending.addFirst(view.item);
					view.viewport.pending.add(view.item);
				}
			}
		}

		// All input, mouse or not, still reaches the base handler.
		return super.handleInput(event);
	}

	@Override
	public final void sendMessage(ThemeInfo element) {
	}

	@Override
	public final int getColumns() {
		// Three boxes of three columns each give nine, which matches the index formula.
		return 9;
	}

	@Override
	public final SlotPanel[] getSlots() {
		return (MapTile[]) this.slots;
	}

	/**
	 * Queues a rename as a text packet that carries the box record's rank and the entered text.
	 */
	public static void sendChat(StatRecord finalBox, String text) {
		GameClient.gameHandle.outbox.enqueue(new TextPacket2(finalBox.rank, text));
	}
}
