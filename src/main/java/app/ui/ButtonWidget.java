package app.ui;

/**
 * Widget whose painter and skin come from outside: createWindow returns null, and layoutView only
 * positions and sizes the presenter it is given.
 */
public final class ButtonWidget implements CellRenderer {

	public BoxLayout skin;

	@Override
	public final int getWidth() {
		return 1;
	}

	@Override
	public final int getHeight() {
		return 30;
	}

	@Override
	public final Widget createWindow(int originX, int originY, int width, int height, boolean enabled) {
		return null;
	}

	@Override
	public final String getName() {
		return "button";
	}

	@Override
	public final Widget getView(Widget presenter) {
		return skin;
	}

	@Override
	public final void setTag(Object value) {
		// A non-BoxLayout value throws ClassCastException here; null is stored as is.
		this.skin = (BoxLayout) value;
	}

	@Override
	public final void layoutView(Widget presenter, int originX, int originY, int width, int height) {
		presenter.setPosition(originX, originY);
		presenter.resize(width, height);
	}

	@Override
	public final void sendMessage(ThemeInfo event) {
	}

}
