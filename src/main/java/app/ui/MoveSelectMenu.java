/*
 * Builds a move choice window of five buttons. The first four come from the card owner's move
 * slots, and the fifth holds the candidate newMoveId. Each nonzero move gets a DelayedCall that
 * carries mode and the button's index. The buttons sit in a grouped panel with a return button
 * that closes the window, and layoutChildren positions both from the screen size. handleKey moves
 * selectedIndex by index arithmetic over columns per row, focuses the selected button, and runs
 * its activation on KEY_A.
 */
package app.ui;

public final class MoveSelectMenu extends MenuWindow {
	public ButtonActor[] moveButtons;

	public int columns = 2;
	public int selectedIndex;
	public TextButton returnButton;
	public final Layout panel;

	public MoveSelectMenu(byte slot, short newMoveId, byte mode, UnitCard card) {
		super(slot, EventType.MOVE_TUTOR);
		this.setName("messagebox");

		panel = new Layout();
		panel.setName("npc-interaction-panel");
		panel.setOpaque(true);

		// Index 4 is reserved for the new move and 0 to 3 for the owner's slots; handleKey's
		// bounds rely on this length of 5.
		this.moveButtons = new ButtonActor[5];

		for (byte i = 0; i < this.moveButtons.length; ++i) {
			this.moveButtons[i] = new ButtonActor("", "");

			this.moveButtons[i].setName("battle-move-button-left");
			this.moveButtons[i].setAlignment(Alignment.RIGHT);
		}

		for (byte i = 0; i < this.moveButtons.length; ++i) {
			short move;

			if (i == 4) {
				move = newMoveId;
			} else {
				move = card.getOwner().getMoveId(i);
			}

			// A zero move id means an empty slot: the button is hidden, its icon and model are
			// cleared, and no click handler is set.
			if (move == 0) {
				this.moveButtons[i].setText("-");
				this.moveButtons[i].setTooltip("");
				this.moveButtons[i].setVisible(false);

				this.moveButtons[i].getIconWidget().reset();
				this.moveButtons[i].setModel(null);

				this.moveButtons[i].clear();
			} else {
				this.moveButtons[i].setVisible(true);

				MoveInfo m = MoveRegistry.getInstance().getMove(move);
				this.moveButtons[i].setModel(ModelLoader.loadFromPart(m, card));
				this.moveButtons[i].setTooltip(NameFormatter.format(m));
				this.moveButtons[i].setText(m.getName());
				// The handler captures this window, mode and the slot index, so clicking reports
				// which slot was picked.
				this.moveButtons[i].setOnClick(new DelayedCall(this, mode, i));

				RangeKind type = m.getTypeFor(card.getOwner());

				this.moveButtons[i].getIconWidget().setIcon(StatusIconSet.getInstance().getIcon(type.getCode()));
				this.moveButtons[i].getIconWidget().setIconSize(153, 10);
				this.moveButtons[i].setText(m.getName());

				this.moveButtons[i].clear();
			}
		}
		// The candidate button is shown only when newMoveId is nonzero.
		this.moveButtons[4].setVisible(newMoveId != 0);

		this.returnButton = new TextButton(Strings4.get(53), 96, 30);
		this.returnButton.setName("battle-button-return");
		this.returnButton.setOnClick(new CloseListener(this));

		// Horizontally, buttons 0, 1 and 4 form one column and 2 and 3 another; vertically, the
		// rows are 0 and 2, then 1 and 3, then 4 alone.
		this.panel.setHorizontalGroup(this.panel.sequentialGroup()
				.addGroups(
						this.panel.parallelGroup().addWidgets(
								this.moveButtons[0],
								this.moveButtons[1],
								this.moveButtons[4]
								),
								this.panel.parallelGroup().addWidgets(
										this.moveButtons[2],
										this.moveButtons[3]
										)
						)
				);

		this.panel.setVerticalGroup(this.panel.sequentialGroup()
				.addGroups(
						this.panel.parallelGroup().addWidgets(
								this.moveButtons[0],
								this.moveButtons[2]
								),
								this.panel.parallelGroup().addWidgets(
										this.moveButtons[1],
										this.moveButtons[3]
										),
										this.panel.parallelGroup().addWidgets(
												this.moveButtons[4]
												)
						)
				);

		this.addChild(this.panel);
		this.addChild(this.returnButton);
	}

	@Override
	public boolean allowsBack() {
		return false;
	}

	@Override
	public void sendMessage(ThemeInfo layout) {
		// This sets the panel to screen width by 240, but layoutChildren resets it to 800 by 115
		// whenever it runs.
		this.panel.setSize(GameClient.clientHolder.getScreenWidth(), 240);
	}

	@Override
	public void layoutChildren() {
		this.panel.setSize(800, 115);

		// The panel is centered horizontally and its y shifts with spare height; for example, a
		// screen 1280 by 900 gives diff 100 and a position of (240, 450).
		int diff = (GameClient.clientHolder.getScreenHeight()-500)/4;
		this.panel.setPosition(GameClient.clientHolder.getScreenWidth()/2-400, diff+350);

		this.returnButton.pack();
		this.returnButton.setPreferredSize(128, 24);

		this.returnButton.setPosition(this.panel.getWidth() - this.returnButton.width, this.panel.getHeight() - this.returnButton.height);

		super.layoutChildren();
	}

	@Override
	public void onResize(int width, int height) {

	}

	@Override
	public boolean drawsBackground() {
		return false;
	}

	@Override
	public boolean handleKey(int key) {
		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_RIGHT)) {
			// Right moves only when the next index stays in the same row of columns and in bounds.
			// With columns 2, index 0 goes to 1, while 1 and 4 stay put.
			if ((this.selectedIndex + 1) % this.columns != 0 && this.selectedIndex + 1 < this.moveButtons.length) {
				this.selectedIndex++;
			}
		} else if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_LEFT)) {
			// Left is refused in the first column: with columns 2, index 1 goes to 0 and index 0
			// stays.
			if ((this.selectedIndex + 1) % this.columns != 1) {
				this.selectedIndex--;
			}
		} else if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_UP)) {
			if (this.selectedIndex - this.columns >= 0) {
				this.selectedIndex -= this.columns;
			}
		} else if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_DOWN)) {
			if (this.selectedIndex + this.columns < this.moveButtons.length) {
				this.selectedIndex += this.columns;
			}
		}

		if (this.selectedIndex >= 0 && this.selectedIndex < this.moveButtons.length) {
			EventBus.focus(this.moveButtons[this.selectedIndex]);
		}

		// KEY_A triggers the selected button only if the window has focus; a disabled button
		// swallows the key without acting.
		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_A) && this.hasFocus()) {
			Button button = this.moveButtons[this.selectedIndex];
			if (button.enabled) {
				ArrayUtil.runAll(button.action.onActivate);
			}

			return true;
		}

		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
			this.close((byte) -1);
		}

		// Every key is reported as handled, so keys never pass on from this window.
		return true;
	}
}
