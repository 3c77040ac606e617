package app.ui;

/**
 * Renderer named "spanrenderer" with a width of 0; setting a tag always throws.
 */
public final class SpanRenderer extends StringCellRenderer {
	@Override
	public final void setTag(Object tag) {
		String objStr = String.valueOf(tag);
		// The text is set before the throw, so the change stays even though the call fails.
		this.setText(objStr);
		throw new ClassCastException();
	}

	@Override
	public final String getName() {
		return "spanrenderer";
	}

	@Override
	public final int getWidth() {
		return 0;
	}
}
