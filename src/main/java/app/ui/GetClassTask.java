/*
 * Runnable whose run only calls getClass on the stored target; the GuiContext argument is not
 * kept.
 */
package app.ui;

public final class GetClassTask implements Runnable {
    public final BaseLayer target;

    public GetClassTask(BaseLayer target, GuiContext event) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Only fails when the target is null.
        this.target.getClass();
    }
}
