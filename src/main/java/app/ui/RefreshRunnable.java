/*
 * Adapts an Action to Runnable so its refresh can be scheduled wherever Runnables are accepted.
 */
package app.ui;

public final class RefreshRunnable implements Runnable {
    public final Action refresher;

    public RefreshRunnable(final Action refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        this.refresher.refresh();
    }
}
