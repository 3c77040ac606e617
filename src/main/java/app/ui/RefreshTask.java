/*
 * Wraps one Button so that running the task calls that button's refresh.
 */
package app.ui;

public final class RefreshTask implements Runnable {
    public final Button target;

    public RefreshTask(Button target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.refresh();
    }
}
