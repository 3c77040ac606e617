/*
 * An item-slot widget that shows either a unit card or a creature sprite. It places its four child
 * slots differently on sandbox or mobile builds than on other builds. applyLogin fills it from a
 * LoginResult, and layoutChildren positions iconSlot, itemSlot, slot and extraSlot relative to the
 * widget's x and y. A down event with key code 4 and button 1 opens the unit window for the
 * current card.
 */
package app.ui;

public final class MenuScreen extends ItemSlotWidget {
	public boolean autoReturn = true;

	public MenuScreen() {
		// Sandbox or mobile gets a 36×36 layout at offset (12,5); otherwise the widget is sized
		// 0×0 with layout offset (16,0).
		if (GameClient.isSandboxOrMobile()) {
			this.getLayout().setOffset(12, 5);
			this.getLayout().setSize(36, 36);
		} else {
			this.setSize(0, 0);
			this.getLayout().setOffset(16, 0);
		}
		this.hideTooltip();
	}

	public final void applyLogin(LoginResult result) {
		if (result.unitData != null) {
			super.refreshFromSlot(new UnitCard(result.unitData));
			// A non-negative risk level indexes theme.icons directly, so it must be below that
			// array's length. The item slot then draws exactly one frame.
			if (this.item.getRiskLevel() >= 0) {
				ItemDrawList drawList = this.itemSlot.spriteHelper;
				Frame[] regions = new Frame[1];
				StatusIconSet theme = StatusIconSet.getInstance();
				byte level = this.item.getRiskLevel();
				regions[0] = theme.icons[level];
				drawList.setRegions(regions);
			}
		} else {
			// Without unit data, the first sprite registered for the session id becomes the event
			// handler.
			this.setEventHandler(
				CreatureSpriteRegistry.instance.getSprites(result.sessionId, false, (byte) 0)[0]);
		}

		if (!this.autoReturn) {
			this.setText("");
		} else {
			this.setText("");
		}
	}

	@Override
	public final void layoutChildren() {
		super.layoutChildren();
		// On sandbox or mobile, sprites draw at scale 2. extraSlot always sits at x+66, but its
		// vertical offset is -2 when itemSlot has nothing to draw and 18 otherwise, placing it
		// below that icon.
		if (GameClient.isSandboxOrMobile()) {
			int y = this.y;
			this.iconSlot.setPosition(this.x + 90, y);
			ItemDrawList drawList = this.iconSlot.spriteHelper;
			drawList.scale = 2.0F;
			drawList.setOffset(0, -5);
			this.itemSlot.setPosition(this.x + 68, y);
			drawList = this.itemSlot.spriteHelper;
			drawList.scale = 2.0F;
			drawList.setOffset(0, -3);
			drawList = this.slot.spriteHelper;
			drawList.scale = 2.0F;
			this.slot.setPosition(this.x + 90, y);
			this.slot.spriteHelper.setOffset(0, 19);
			if (this.itemSlot.spriteHelper.isEmpty()) {
				this.extraSlot.setPosition(this.x + 66, y);
				this.extraSlot.spriteHelper.setOffset(0, -2);
			} else {
				this.extraSlot.setPosition(this.x + 66, y);
				this.extraSlot.spriteHelper.setOffset(0, 18);
			}

			this.extraSlot.spriteHelper.scale = 2.0F;
		} else {
			this.iconSlot.setPosition(this.x + 48, this.y + 3);
			this.itemSlot.setPosition(this.x + 2, this.y + 4);
			this.slot.setPosition(this.x + 1, this.y + 16);
			Widget target;
			int x;
			int y;
			// Elsewhere, extraSlot shares iconSlot's spot (x+48, y+3) when iconSlot is empty, and
			// otherwise drops 12 pixels to y+15.
			if (this.iconSlot.spriteHelper.isEmpty()) {
				target = this.extraSlot;
				x = this.x + 48;
				y = this.y + 3;
			} else {
				target = this.extraSlot;
				x = this.x + 48;
				y = this.y + 15;
			}
			target.setPosition(x, y);
		}
	}

	@Override
	public final void refreshFromSlot(UnitCard card) {
		super.refreshFromSlot(card);
		ArrayUtil.runAll(Defaults.DEFAULT);
	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		// Only a down event with key code 4 and button 1 is consumed. It returns true even with no
		// card, so that press never reaches the superclass. Every other event is passed on.
		if (event.isDown() && event.keyCode == 4) {
			if (event.button == 1) {
				UnitCard card = this.item;
				if (card != null) {
					GameHud.instance.openUnitWindow(this, card);
				}

				return true;
			}
		}

		return super.handleInput(event);
	}
}
