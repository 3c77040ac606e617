/*
 * A Panel with no additions of its own; it only passes the host up.
 */
package app.ui;

public final class DefaultPanel extends Panel {
    public DefaultPanel(GuiContext host) {
        super(host);
    }
}
