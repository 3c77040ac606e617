/*
 * Runnable that detaches its target view from that view's parent, then re-lays out the parent.
 */
package app.ui;

public final class DeferredTask implements Runnable {

    public final ChildView target;

    public DeferredTask(ChildView target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.parent.removeChild(this.target);
        this.target.parent.layout();
    }
}
