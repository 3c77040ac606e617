package app.ui;

/**
 * Widget whose painter and skin come from outside: createPainter returns null, and drawAt only
 * positions and sizes the presenter it is given.
 */
public final class ButtonWidget implements Widget {

	public BoxLayout skin;

	@Override
	public final int getPriority() {
		return 1;
	}

	@Override
	public final int getPreferredHeight() {
		return 30;
	}

	@Override
	public final Widget createPainter(int originX, int originY, int width, int height, boolean enabled) {
		return null;
	}

	@Override
	public final String getName() {
		return "button";
	}

	@Override
	public final Widget getSkin(Widget presenter) {
		return skin;
	}

	@Override
	public final void setSkin(Object value) {
		// A non-BoxLayout value throws ClassCastException here; null is stored as is.
		this.skin = (BoxLayout) value;
	}

	@Override
	public final void drawAt(Widget presenter, int originX, int originY, int width, int height) {
		presenter.moveTo(originX, originY);
		presenter.resize(width, height);
	}

	@Override
	public final void onEvent(Element2 event) {
	}

}
