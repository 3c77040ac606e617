/*
 * Holds the layer it was made for and only sets that layer active, so running the task twice just
 * repeats setActive(true).
 */
package app.ui;

/**
 * Runs on the frame after a window was added to the root: the window becomes active.
 */
public final class EnqueueTask implements Runnable {
    public final BaseLayer layer;

    public EnqueueTask(final BaseLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        this.layer.setActive(true);
    }
}
