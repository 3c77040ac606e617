/*
 * Holds no state, so one instance can serve any number of error dialogs; each run dismisses once.
 */
package app.ui;

/**
 * The button of an error dialog: it closes the window on top, the dialog itself.
 */
public final class DismissAction implements Runnable {
    @Override
    public void run() {
        Dialogs.instance.dismiss();
    }
}
