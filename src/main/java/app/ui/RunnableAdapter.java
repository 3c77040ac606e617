/*
 * Adapts an Action to Runnable, so it can run on a thread; run calls execute.
 */
package app.ui;

/**
 * Runs the target's task.
 */
public final class RunnableAdapter
        implements Runnable {

    public final Action target;

    public RunnableAdapter(Action target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.execute();
    }

}
