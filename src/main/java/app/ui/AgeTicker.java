/*
 * Runnable that raises the owning panel's age counter by one on each run, capping it at 11.
 */
package app.ui;

public final class AgeTicker implements Runnable {
    public final UiPanel owner;

    public AgeTicker(UiPanel panel) {
        this.owner = panel;
    }

    @Override public final void run() {
        UiPanel panel = this.owner;
        panel.age = (byte)Math.min(11, panel.age + 1);
    }
}
