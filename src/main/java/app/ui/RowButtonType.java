package app.ui;

/**
 * {@link CellRenderer} implementation that shows a bound {@link Button} in a row,
 * one column wide and 20 high.
 */
public final class RowButtonType implements CellRenderer {
	/** The button currently bound to this view. */
	public Button rowWidget;

	@Override
	public final String getName() {
		return "rowButton";
	}


	@Override
	public final void sendMessage(ThemeInfo event) {
	}

	@Override
	public final int getWidth() {
		return 1;
	}

	@Override
	public final int getHeight() {
		return 20;
	}

	@Override
	public final Widget createWindow(int width, int height, int row, int col, boolean even) {
		// No widget is created here. The view comes from getView, which returns the bound button.
		return null;
	}

	@Override
	public final void setTag(Object data) {
		// Data that is not a Button is ignored and the previous binding stays.
		if (data instanceof Button) {
			this.rowWidget = (Button) data;
			this.rowWidget.setTheme("rowButton");
		}
	}

	@Override
	public final Widget getView(Widget host) {
		// Null until bind has received a Button.
		return this.rowWidget;
	}

	@Override
	public final void layoutView(Widget view, int x, int y, int w, int h) {
		view.setLocation(x, y);
		view.setSize(w, h);
		view.setMaximumSize(w, h);
		view.invalidate();
	}

}
