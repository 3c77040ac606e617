/*
 * A Runnable that, when run, has the target room's navigator open the stored layout.
 */
package app.ui;

/**
 * Runnable：通过房间的导航器打开指定布局。
 */
public final class DeferredCall implements Runnable {

    public final Layout callback;
    public final Room target;

    public DeferredCall(Room target, Layout callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.target.navigator.open(this.callback);
    }
}
