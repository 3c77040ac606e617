/*
 * A one-shot Runnable: when run, it calls the host's runWithState, then removes itself from the
 * onComplete list of the host's fader.
 */
package app.ui;

public final class ListenerRemovalTask implements Runnable {

    public final BaseLayer host;

    public ListenerRemovalTask(BaseLayer host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.runWithState();
        ColorFader colorFader = host.fader;
        colorFader.onComplete = ArrayUtil.remove(this, colorFader.onComplete);
    }
}
