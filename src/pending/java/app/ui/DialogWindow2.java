package app.ui;

/**
 * A settings row: a title label followed by a row holding the toggle panel.
 */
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
		this.panel.toggle.onStateChanged(enabled);
	}

	public final boolean isEnabled() {
		return this.panel.toggle.isActive();
	}

	public final void hide() {
		this.panel.setVisible(false);
	}

	public final Widget[] getChildren() {
		return this.children;
	}

	public final void setLabelText(String text) {
		// The wrap width is set before refresh so the new text is laid out with it.
		this.label.wrapWidth = 100;
		this.label.text = text;
		this.label.refresh();
	}

	public final void initWithTitle(String title) {
		this.label = LabelFactory.create(title);
		this.label.setStyleName("label-settings-title");
		this.panel = new ToggleButton();
		this.children = new Widget[]{this.label, new WidgetRow(new Widget[]{this.panel})};
	}
}
