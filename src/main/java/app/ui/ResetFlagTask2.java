/*
 * Clears the running flag of ClientContext.renderer when run.
 */
package app.ui;

public final class ResetFlagTask2 implements Runnable {
    public ResetFlagTask2() {
    }

    @Override
    public void run() {
        ClientContext.renderer.running = false;
    }
}
