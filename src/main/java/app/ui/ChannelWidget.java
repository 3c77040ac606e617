/*
 * A centred menu with an invite button, a reset button that is added only when the bag state
 * reports flag 303, and a back button; each button goes into both layout groups. Up and down move
 * selectedIndex and focus the chosen button, A runs that button's activate handlers and B runs the
 * last button's. Gaining or losing focus refocuses the current selection.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelWidget extends Widget implements Marker5 {
	public final Layout layout;
	public int selectedIndex = 0;
	public ArrayList buttons = new ArrayList();

	public ChannelWidget() {
		this.setName("channelwidget");
		Layout layout = new Layout();
		this.layout = layout;
		ChildGroup primary = layout.primaryGroup();
		ChildGroup secondary = layout.secondaryGroup();
		Button openButton = new Button(Strings4.get(240361));
		openButton.addClickListener(new OpenInviteWindowTask(this));
		this.buttons.add(openButton);
		if(GameClient.gameHandle.getBagState().hasFlag((byte)1, (short)303)) {
			Button resetButton = new Button(Strings4.get(8));
			resetButton.addClickListener(new MenuResetTask(this));
			this.buttons.add(resetButton);
		}

		Button backButton = new Button(Strings4.get(65));
		backButton.addClickListener(new BackOptionHandler(this));
		this.buttons.add(backButton);
		// The buttons keep list order in both groups; the primary group is built before it is set,
		// while the secondary group is set unbuilt.
		Iterator iterator = this.buttons.iterator();

		while(iterator.hasNext()) {
			Button button = (Button)iterator.next();
			primary.add(button);
			secondary.add(button);
		}

		layout.setPrimary(primary.build());
		layout.setSecondary(secondary);
		this.addChild(layout);
	}

	@Override
	public final void onFocusGained(GuiContext event) {
		if(this.getSelectedButton() != null) {
			EventBus.focus(this.getSelectedButton());
		}

	}

	@Override
	public final void onFocusLost() {
		if(this.getSelectedButton() != null) {
			EventBus.focus(this.getSelectedButton());
		}

	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		if(KeyUtil.isKeyType(event.type) && event.isPressed()) {
			int keyCode = event.keyCode;
			if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
				// Stepping up from 0 gives -1, which getSelectedButton clamps back to 0, so the
				// first button stays selected.
				--this.selectedIndex;
				if(this.getSelectedButton() != null) {
					EventBus.focus(this.getSelectedButton());
				}

				return true;
			}

			if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
				++this.selectedIndex;
				if(this.getSelectedButton() != null) {
					EventBus.focus(this.getSelectedButton());
				}

				return true;
			}

			if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
				ArrayUtil.runAll(this.getSelectedButton().action.onActivate);
				return true;
			}

			// the last button is the back option
			if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
				ArrayUtil.runAll(((Button)this.buttons.get(this.buttons.size() - 1)).action.onActivate);
				return true;
			}
		}

		// Key releases, non-key events and keys not handled above go to the base widget.
		return super.handleInput(event);
	}

	@Override
	public final void layoutChildren() {
		this.layout.layoutChildren();
		this.pack();
		this.align(Alignment.CENTER);
	}

	public final Button getSelectedButton() {
		// With three buttons, index 3 becomes 2 and -1 becomes 0; a null result comes only from an
		// empty list, where the two clamps leave the index at 0.
		if(this.selectedIndex >= this.buttons.size()) {
			this.selectedIndex = this.buttons.size() - 1;
		}

		if(this.selectedIndex < 0) {
			this.selectedIndex = 0;
		}

		return this.selectedIndex >= this.buttons.size()?null:(Button)this.buttons.get(this.selectedIndex);
	}
}
