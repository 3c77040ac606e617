/*
 * Runnable that calls refresh on its target with both flags true.
 */
package app.ui;

public final class RefreshTask4 implements Runnable {
    public final Refreshable target;
    public RefreshTask4(Refreshable target) {
        this.target = target;
    }
    @Override public final void run() {
        target.refresh(true, true);
    }
}
