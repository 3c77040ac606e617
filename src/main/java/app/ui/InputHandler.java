package app.ui;

/**
 * The input side of a widget: the widget whose keys and pointer it takes.
 */
public class InputHandler {
    public final Widget owner;

    public InputHandler(final Widget owner) {
        this.owner = owner;
    }
}
