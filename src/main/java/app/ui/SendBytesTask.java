/*
 * Runnable that, when run, passes its stored short array to the connection's sendShorts. The array
 * is held by reference, not copied.
 */
package app.ui;

public final class SendBytesTask implements Runnable {
    public final short[]   data;
    public final EpisodeWindow connection;

    public SendBytesTask(EpisodeWindow connection, short[] data) {
        this.connection = connection;
        this.data = data;
    }

    @Override
    public final void run() {
        this.connection.sendShorts(this.data);
    }
}
