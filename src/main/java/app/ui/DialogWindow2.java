/*
 * Pairs a styled title label with a toggle button wrapped in a box layout. getChildren returns
 * both for the caller to place, and the enabled state is the toggle's checked state.
 */
package app.ui;

public final class DialogWindow2 {
	public Widget[] children;
	public Label label;
	public ToggleButton panel;

	public DialogWindow2(int titleKey) {
		this.initWithTitle(Strings4.get(titleKey));
	}

	public DialogWindow2(String title) {
		this.initWithTitle(title);
	}

	public final void setEnabled(boolean enabled) {
		this.panel.setChecked(enabled);
	}

	public final boolean isEnabled() {
		return this.panel.isChecked();
	}

	public final void hide() {
		this.panel.setVisible(false);
	}

	public final Widget[] getChildren() {
		return this.children;
	}

	public final void setLabelText(String text) {
		// The width is fixed at 100 before refresh, so the new text is laid out at that width.
		this.label.width = 100;
		this.label.text = text;
		this.label.refresh();
	}

	public final void initWithTitle(String title) {
		this.label = new Label(title);
		this.label.setStyleName("label-settings-title");
		this.panel = new ToggleButton();
		this.children = new Widget[]{this.label, new BoxLayout2(new Widget[]{this.panel})};
	}
}
