/*
 * Menu entry that counts as checked only while it is its owner's selected item. Checking asks the
 * owner to select it; unchecking does nothing. setPanel swaps the window registered with the
 * owner's hud, and the new panel starts active only if the item is checked.
 */
package app.ui;

/**
 * A checkable menu item that shows its panel while it is selected.
 */
public final class MenuCheckItem extends BaseMenuItem implements CheckableItem {

	public Runnable action;
	public final Hand owner;
	// display
	public final Label textField = new Label(this);
	// window state
	public Widget panel;

	public MenuCheckItem(Hand owner) {
		this.owner = owner;
	}

	@Override
	public final boolean getValue() {
		return owner.selected == this;
	}

	@Override
	public final void setChecked(boolean checked) {
		if (checked) {
			owner.select(this);
		}
	}

	public final void setPanel(Widget newPanel) {
		// Passing the current panel is a no-op, so that panel is not removed and added again.
		if (panel != newPanel) {
			if (panel != null) {
				owner.hud.removeWindow(panel);
			}
			panel = newPanel;
			if (newPanel != null) {
				newPanel.setActive(getValue());
				Widget backdrop = owner.hud;
				backdrop.addWindow(newPanel, backdrop.nextIndex());
			}
		}
	}

	public final void setText(String value) {
		Label text = textField;
		text.setText(value);
		text.refresh();
	}

	public final void setAction(Runnable value) {
		action = value;
	}
}
