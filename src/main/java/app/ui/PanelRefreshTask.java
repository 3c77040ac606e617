/*
 * Rebuilds the target panel, calling buildPlaceholder when its content is null and buildContent
 * otherwise; exactly one of the two runs on each call.
 */
package app.ui;

public final class PanelRefreshTask implements Runnable {

    public final ContentPanel target;

    public PanelRefreshTask(final ContentPanel panel) {
        this.target = panel;
    }

    @Override
    public final void run() {
        ContentPanel panel;
        if ((panel = this.target).content == null) {
            panel.buildPlaceholder();
            return;
        }
        panel.buildContent();
    }
}
