/*
 * Deferred call that hands the owner window's payload to EventBus.focus; owner must be non-null
 * when the task runs.
 */
package app.ui;

public final class FocusFieldTask implements Runnable {

    public final TextInputWindow owner;

    public FocusFieldTask(TextInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reads the owner's payload when run, not when constructed.
        EventBus.focus(owner.payload);
    }

}
