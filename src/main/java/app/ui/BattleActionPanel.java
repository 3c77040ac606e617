/*
 * Shows six unit buttons for choosing which team member an item is used on, in battle or in a
 * menu. The constructor gathers unit cards by the item's use type, fills and arranges the buttons,
 * and adds a title in battle or a return button otherwise; setItems then starts keyboard selection
 * at the first button. handleKey moves selectedIndex over items by columns and activates the
 * focused button, whose click runs performAction to close the panel and report the choice to the
 * SlotCallback. layoutChildren places everything for one of three screen modes.
 */
package app.ui;

import java.util.ArrayList;

public final class BattleActionPanel extends Layout implements Marker5 {
	/**
	 * Index into items of the focused button; values outside the array make getSelectedItem return
	 * null.
	 */
	public int selectedIndex;
	/**
	 * Buttons per row for arrow navigation: 3 for the battle desktop grid, 2 otherwise, as set by
	 * setItems.
	 */
	public int columns = 0;
	public final SlotCallback battle;
	public TextButton returnButton;
	/**
	 * Array the keys navigate; the constructor sets it to buttons.
	 */
	public Button[] items = {};
	public final Label titleLabel;
	public final Layout container;
	/**
	 * Always six buttons, one per team position, whether or not a unit fills them.
	 */
	public MonsterInfoPanel[] buttons;

	public BattleActionPanel(final SlotCallback battle, final Item2 item, final int slot, boolean kb) {
		super();
		this.battle = battle;
		this.setStyleName(battle.isReady() ? "battle-panel-dark" : "hud-panel-invis");
		this.titleLabel = new Label(Strings4.lookup(Category2.MESSAGES, 157, kb ? 12 : 13));
		this.titleLabel.setStyleName("label-big");
		this.container = new Layout();
		this.buttons = new MonsterInfoPanel[6];
		final ArrayList<UnitCard> units = new ArrayList<UnitCard>();
		final BattleState clientBattle = GameClient.world;
		// Side stays 0 with no battle state; every branch that reads it first checks clientBattle
		// for null.
		byte side = 0;
		if(null != clientBattle) {
			side = clientBattle.getSideId();
		}
		final Team allUnits = GameClient.gameHandle.getActiveTeam();
		// Ordinal 6 takes only the pending request's target, 5 takes team cards for units in this
		// side's battle slots, and any other takes team slots 0 to 5 plus, in battle, cards for
		// slot units not yet listed.
		switch (item.getUseType(battle.isReady()).ordinal()) {
		default:
			for (short i = 0; i < 6; i++) {
				final UnitCard g = allUnits.getBySlot(i);
				if (null != g) {
					units.add(g);
				}
			}
			if (battle.isReady() && null != clientBattle) {
				final Unit selfSlots = clientBattle.getBattler(side);
				// Extra cards are added only when the side's battler is a CompositeNode; each is
				// built from the unit's data id, not looked up in the team.
				if (selfSlots instanceof CompositeNode) {
					for (final Unit3 self : clientBattle.getSlots(side)) {
						// skip units that already have a card in the list
						if(self == null || self.isEmpty() || !units.stream().noneMatch(card -> isSameItem(self, card))) {
							continue;
						}

						final UnitCard entr = new UnitCard(self.getData().getId());
						units.add(entr);
					}
				}
			}
			break;
		case 6:
			if (null != clientBattle) {
				final ActionTarget tgt = clientBattle.getPendingRequest();
				final Unit3 target;
				// The target is read only when a request is pending and its slot holds a unit; a
				// unit absent from the team adds nothing.
				if (null != tgt && null != (target = clientBattle.getSlot(tgt.getBattlerSlot(), tgt.getSlotIndex()))) {
					final UnitCard targetCard = allUnits.findById(target.getId());
					if (null != targetCard) {
						units.add(targetCard);
					}
				}
			}
			break;
		case 5:
			if (null != clientBattle) {
				for (final Unit3 unit2 : clientBattle.getSlots(side)) {
					if(unit2 == null || unit2.isEmpty()) {
						continue;
					}

					// Slot units with no team card are skipped.
					final UnitCard entry = allUnits.findById(unit2.getId());
					if(null == entry) {
						continue;
					}

					units.add(entry);
				}
			}
			break;
		}
		for (short i = 0; i < this.buttons.length; i++) {
			// All six buttons start disabled with no entity; the loop below enables only positions
			// filled by a card.
			this.buttons[i] = new BattleButton(this, (GameClient.isSandboxOrMobile() ? 300 : 225), (GameClient.isSandboxOrMobile() ? 80 : 54), i);
			this.buttons[i].setEnabled(false);
			this.buttons[i].setStyleName("battle-button");
			this.buttons[i].setAlignment(Alignment.RIGHT);
		}
		for (final UnitCard entry2 : units) {
			// A card's list position picks its button; cards past the sixth are dropped.
			final int index = units.indexOf(entry2);
			if(index >= this.buttons.length) {
				continue;
			}

			this.buttons[index].setEntity(entry2);
			// A button is usable when the item has no attacks or the card's stats contain them.
			this.buttons[index].setEnabled((entry2 != null) && (!item.hasAttacks() || ArrayUtils.containsObject(entry2.getStats(), item.getAttacks())));
			this.buttons[index].setOnClick(()-> performAction(battle, entry2, kb, item, slot));
		}
		// The row shape must match the columns passed to setItems: two rows of three here pair
		// with 3 columns, three rows of two below with 2.
		if (battle.isReady() && !GameClient.isSandboxOrMobile()) {
			this.container.setLayout(this.container.createColumn().combine(
				this.container.createRow().withNodes(this.buttons[0], this.buttons[1], this.buttons[2]),
				this.container.createRow().withNodes(this.buttons[3], this.buttons[4], this.buttons[5])
			));
			this.container.setRoot(this.container.createColumn().combine(
				this.container.createRow().withNodes(this.buttons[0], this.buttons[3]),
				this.container.createRow().withNodes(this.buttons[1], this.buttons[4]),
				this.container.createRow().withNodes(this.buttons[2], this.buttons[5])
			));
		} else {
			this.container.setLayout(this.container.createColumn().withSpacing(18).combine(
				this.container.createRow().withNodes(this.buttons[0], this.buttons[1]),
				this.container.createRow().withNodes(this.buttons[2], this.buttons[3]),
				this.container.createRow().withNodes(this.buttons[4], this.buttons[5])
			));
			this.container.setRoot(this.container.createColumn().combine(
				this.container.createRow().withNodes(this.buttons[0], this.buttons[2], this.buttons[4]),
				this.container.createRow().withNodes(this.buttons[1], this.buttons[3], this.buttons[5])
			));
		}
		this.addWindow(this.container);
		// Battle shows a title; otherwise a return button calls onClose, and only then does KEY_B
		// do anything in handleKey.
		if (battle.isReady()) {
			this.addWindow(this.titleLabel);
		} else {
			this.returnButton = new TextButton(Strings4.getString(53));
			this.returnButton.setOnClick(battle::onClose);
			this.returnButton.setStyleName("battle-button-return");
			this.addWindow(this.returnButton);
		}
		this.setItems(this.buttons, (battle.isReady() && !GameClient.isSandboxOrMobile()) ? 3 : 2);
	}

	/**
	 * Closes the panel first, so a null entry just dismisses it. The first matching case wins: kb
	 * changes the slot, a SKILL use type drops the item on the unit, a directUse item outside
	 * battle opens the window through GameHud, and anything else reports the use by the unit's id
	 * through onItemUsed.
	 */
	public static void performAction(final SlotCallback battle, final UnitCard entry, final boolean kb, final Item2 item, final int slot) {
		battle.onClose();
		if (entry == null) {
			return;
		}

		if (kb) {
			battle.onSlotChanged(item.itemId, entry.source);
		} else if (item.getUseType(battle.isReady()) == UseType.SKILL) {
			battle.onDrop(item, slot, entry);
		} else if (item.directUse && !battle.isReady()) {
			GameHud.instance.toggleGameOverWindow(battle, slot, entry, (byte) -1);
		} else {
			battle.onItemUsed(item.itemId, slot, entry.id, (short) 1, (byte) -1);
		}
	}

	/**
	 * Matches when the card's id equals the unit's species id.
	 */
	public static boolean isSameItem(final Unit3 self, final UnitCard entr) {
		return entr.id == self.getSpeciesId();
	}

	@Override
	public final void onRefresh(KeyEvent e) {
		// Clears the dirty flag and refocuses the current selection.
		this.dirty = false;
		EventBus.focus(this.getSelectedItem());
	}

	@Override
	public final boolean handleInput(KeyEvent e) {
		// Consumes every key-down event of a key type, even keys handleKey ignores; all others go
		// to the superclass.
		if (KeyUtil.isKeyType(e.type) && e.isDown()) {
			handleKey(e);
			return true;
		}
		return super.handleInput(e);
	}

	public final Button getSelectedItem() {
		if(this.selectedIndex < 0 || this.selectedIndex >= this.items.length) {
			return null;
		}

		return this.items[this.selectedIndex];
	}

	/**
	 * A returns right after activating an enabled selection, skipping movement and refocus; B runs
	 * the return actions and still falls through to the arrow checks and refocus.
	 */
	public final void handleKey(KeyEvent key) {
		int selected;
		if(ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_A)) {
			final Button button = this.getSelectedItem();
			if(null != button && button.enabled) {
				ArrayUtil.runAll(button.action.onActivate);
			}

			return;
		}

		if(null != this.returnButton && ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_B)) {
			ArrayUtil.runAll(this.returnButton.action.onActivate);
		}

		if(ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_RIGHT)) {
			// Right stops at a row's end: with 3 columns, index 2 gives 3 % 3 == 0 and stays,
			// while index 1 moves to 2.
			if((selected = this.selectedIndex + 1) % this.columns != 0) {
				this.selectedIndex = selected;
			}
		} else if(ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_LEFT)) {
			// Left tests the same index + 1: with 3 columns, index 3 gives 4 % 3 == 1 and stays,
			// while index 4 gives 2 and moves to 3.
			if((selected = this.selectedIndex + 1) % this.columns != 1) {
				this.selectedIndex--;
			}
		} else if(ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_UP)) {
			// Up and down move a whole row and are ignored when that leaves the array, so with 3
			// columns index 1 cannot go up.
			if((selected = this.selectedIndex - this.columns) >= 0) {
				this.selectedIndex = selected;
			}
		} else if(ClientSettings.isKeyPressed(key.keyCode, KeyCodes.KEY_DOWN)) {
			if ((selected = this.selectedIndex + this.columns) < this.items.length) {
				this.selectedIndex = selected;
			}
		}

		// Refocus runs even when no arrow key matched.
		EventBus.focus(this.getSelectedItem());
	}

	@Override
	public final void layoutChildren() {
		if(null == this.parent) {
			return;
		}

		// Battle on desktop fills the parent, other non-sandbox cases fill it shifted 50 pixels
		// down, and the rest use a fixed 630 by 350 container.
		if (battle.isReady() && !GameClient.isSandboxOrMobile()) {
			int width = this.parent.getWidth();
			int height = this.parent.getHeight();
			int x = this.x;
			int y = this.y;
			// A Widget's own fields replace the getters, and the panel and target are
			// synced to them.
			if(this.parent instanceof Widget) {
				final Widget target = this.parent;
				width = target.width;
				height = target.height;
				x = target.x;
				y = target.y;
				this.setSize(width, height);
				this.setPosition(x, y);
				target.setSize(width, height);
				target.setPosition(x, y);
			}
			this.titleLabel.setAlignment(Alignment.CENTER);
			// Centres the title over the panel: x 0, width 600 and a title width of 100 give 250,
			// placed 20 pixels above y.
			this.titleLabel.setPosition((int) (x + width / 2 - titleLabel.width * 0.5), y - 20);
			this.container.setSize(width, height);
			this.container.setPadding(5, 8, 5, 8);
			this.container.setPosition(x, y);
			for (int i = 0; i < this.buttons.length; i++) {
				this.buttons[i].setPreferredSize(200, 48);
			}
		} else if (GameClient.isNotSandbox()) {
			if(this.returnButton != null) {
				this.returnButton.pack();
				// Pins the packed return button 5 pixels from the parent's right edge and 6 from
				// its bottom.
				this.returnButton.setPosition(this.parent.getRight() - this.returnButton.width - 5, this.parent.getBottom() - this.returnButton.height - 6);
			}
			this.container.setSize(this.parent.getWidth(), this.parent.getHeight());
			this.container.setPosition(this.parent.getX(), this.parent.getY() + 50);
			this.container.setPadding(5, 8, 5, 8);
			for (int i = 0; i < this.buttons.length; i++) {
				this.buttons[i].setPreferredSize(186, 42);
			}
		} else {
			this.pack();
			this.container.setSize(630, 350);
			this.container.setPosition(this.parent.getX(), this.parent.getY() + 50);
			this.container.setPadding(5, 8, 5, 8);
			for (int i = 0; i < this.buttons.length; i++) {
				this.buttons[i].setMinSize(300, 80);
			}
			if(returnButton != null) {
				this.returnButton.preferredWidth = 180;
				this.returnButton.preferredHeight = 56;
				this.returnButton.setPosition(this.container.contentWidth() - 195, this.container.height - 30);
			}
			this.titleLabel.setPosition(titleLabel.x, this.parent.getY() + 10);
		}
	}

	public final void setItems(final Button[] items, final int columns) {
		// Selection always restarts at 0; an empty array returns before focusing, leaving
		// getSelectedItem null.
		this.selectedIndex = 0;
		this.columns = columns;
		this.items = items;
		if(this.items.length == 0) {
			return;
		}

		EventBus.focus(this.items[0]);
	}
}
