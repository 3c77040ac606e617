package app.ui;

/**
 * The return button of a MoveSelectMenu: closes the menu with no move picked, as B does.
 */
public final class CloseListener implements Runnable {
    public final MoveSelectMenu menu;

    public CloseListener(MoveSelectMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.close((byte) -1);
    }
}
