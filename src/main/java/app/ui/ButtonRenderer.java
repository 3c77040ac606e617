/*
 * Holds one widget, given through setTag. createWindow moves and sizes that same widget over
 * whichever cell it is asked for and does not make a new one.
 */
package app.ui;

/**
 * Renders a table cell whose value is a widget, such as a button: the widget itself is placed over
 * the cell.
 */
public final class ButtonRenderer implements CellRenderer {
    public Widget widget;

    @Override
    public void sendMessage(final ThemeInfo el) {
    }

    @Override
    public Widget createWindow(final int x, final int y, final int width, final int height, final boolean selected) {
        this.widget.setPosition(x, y);
        this.widget.setSize(width, height);
        return this.widget;
    }

    @Override
    public void setTag(final Object tag) {
        // A tag that is not a Widget makes this cast throw ClassCastException.
        this.widget = (Widget) tag;
    }

    @Override
    public String getName() {
        return "buttonrenderer";
    }

    @Override
    public int getWidth() {
        // With no widget set yet, both sizes are 0.
        return this.widget == null ? 0 : this.widget.getPreferredWidth();
    }

    @Override
    public int getHeight() {
        return this.widget == null ? 0 : this.widget.getPreferredHeight();
    }
}
