/*
 * Stateless task: each run calls dismiss once on Dialogs.instance, so running it twice calls
 * dismiss twice.
 */
package app.ui;

/**
 * When run, dismisses the shared dialog instance.
 */
public final class DismissDialogTask implements Runnable {

    @Override
    public final void run() {
        Dialogs.instance.dismiss();
    }
}
