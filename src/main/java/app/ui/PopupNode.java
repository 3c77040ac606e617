/*
 * A button that can also run as a Runnable: run fires the entry's action without a click.
 */
package app.ui;

/**
 * The entry of a menu that opens a sub-menu: its action runs when clicked, or when the pointer
 * rests on it.
 */
public class PopupNode extends Button implements Runnable {
    public PopupNode(final String text) {
        super(text);
    }

    @Override
    public void run() {
        this.action.fireActivated();
    }
}
