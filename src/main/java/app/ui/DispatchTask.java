/*
 * Runnable that sends an EpisodeStart for the stored request, reading the host's debugCommand when
 * it runs rather than at construction.
 */
package app.ui;

public final class DispatchTask implements Runnable {

    public final EpisodeDispatcher dispatcher;
    public final Episode request;

    public DispatchTask(EpisodeDispatcher dispatcher, Episode request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        dispatcher.send(new EpisodeStart(request, (dispatcher.host.get()).debugCommand));
    }
}
