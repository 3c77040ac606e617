package app.ui;

/**
 * Wraps a ScriptCommand so its handle() can be passed where a Runnable is expected.
 */
public final class RefreshTask5 implements Runnable {
    public final ScriptCommand target;

    public RefreshTask5(ScriptCommand command) {
        this.target = command;
    }

    @Override
    public final void run() {
        target.handle();
    }
}
