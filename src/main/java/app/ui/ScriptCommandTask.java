/*
 * Runs the held ScriptCommand's handle method when run is called.
 */
package app.ui;

public final class ScriptCommandTask implements Runnable {
    public final ScriptCommand target;

    public ScriptCommandTask(ScriptCommand command) {
        this.target = command;
    }

    @Override
    public final void run() {
        target.handle();
    }
}
