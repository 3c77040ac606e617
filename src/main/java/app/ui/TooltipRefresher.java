/*
 * Refreshes a tooltip's contents only while that tooltip is visible.
 */
package app.ui;

public final class TooltipRefresher implements Runnable {
    public final TooltipView view;

    public TooltipRefresher(TooltipView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.tooltip.visible) {
            view.tooltip.refresher.refresh();
        }
    }
}
