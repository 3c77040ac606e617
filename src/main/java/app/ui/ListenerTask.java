/*
 * Runnable that fires the given listener's trigger method each time it is run.
 */
package app.ui;

public final class ListenerTask implements Runnable {

    public final Listener listener;

    public ListenerTask(Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        listener.trigger();
    }

}
