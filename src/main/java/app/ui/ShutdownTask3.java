package app.ui;

/**
 * When run, dismisses the shared dialog instance.
 */
public final class ShutdownTask3 implements Runnable {

    @Override
    public final void run() {
        Dialogs.instance.dismiss();
    }
}
