/*
 * A widget that holds the GUI context passed at construction for its whole lifetime.
 */
package app.ui;

/**
 * A panel of the GUI: a widget that keeps the GUI context it stands in.
 */
public class Panel extends Widget {
    public final GuiContext host;

    public Panel(GuiContext host) {
        this.host = host;
    }
}
