package app.ui;

/**
 * Runs the wrapped {@link StartTask}. Without a game session, a
 * message is shown instead of invoking the task.
 */
public final class DeferredStartTask implements Runnable {

    public final StartTask task;

    public DeferredStartTask(StartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Without a game session, only the message appears; the party window and the task
        // stay untouched.
        if (GameClient.gameHandle == null) {
            Dialogs.instance.showMessage(-1, Strings4.get(3017));
            return;
        }
        GameHud.instance.togglePartyWindow(true);
        task.start();
    }
}
