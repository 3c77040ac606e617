/*
 * A runnable that closes its menu window with the answer code -1 each time it runs.
 */
package app.ui;

/**
 * The return button of a menu window: closes it with no answer picked (-1), as B does.
 */
public final class CloseListener implements Runnable {
    public final MenuWindow menu;

    public CloseListener(MenuWindow menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.close((byte) -1);
    }
}
