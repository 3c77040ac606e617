/*
 * Defers a dialog refresh: the dialog is fixed at construction, but its target is read only when
 * the task runs.
 */
package app.ui;

public final class DialogRefreshTask implements Runnable {
    public final Dialog client;

    public DialogRefreshTask(Dialog client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Nothing happens when the dialog has no target at run time.
        if (this.client.target != null) {
            this.client.target.refresh(this.client);
        }
    }
}
