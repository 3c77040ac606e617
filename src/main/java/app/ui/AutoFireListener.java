/*
 * A one-shot callback that only sets the handler's armed flag; running it again leaves the flag
 * set.
 */
package app.ui;

/** Arms a map script's key handler once the screen has answered the input request it started with. */
public final class AutoFireListener implements Runnable {
    public final AutoFireKeyHandler handler;

    public AutoFireListener(AutoFireKeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.armed = true;
    }
}
