package app.ui;

/**
 * Runs the wrapped {@link StartTask}. When the client is not ready, a
 * message is shown instead of invoking the task.
 */
public final class DeferredStartTask implements Runnable {

    public final StartTask task;

    public DeferredStartTask(StartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // When the client is not ready, only the message appears; the party window and the task
        // stay untouched.
        if (!ClientState.ready) {
            Dialogs.instance.showMessage(-1, Strings4.get(3017));
            return;
        }
        HudScreen2.instance.togglePartyWindow(true);
        task.start();
    }
}
