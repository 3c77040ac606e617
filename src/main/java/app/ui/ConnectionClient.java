/*
 * connect starts one SelectorThread per slot of loops and sets connected; next then hands the
 * loops out in turn, and closeConnection stops them. connected is cleared both there and in
 * uncaughtException.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client's network threads: the ChannelLoops that new connections are spread over in turn.
 */
public final class ConnectionClient implements KeyProvider {
    public static final Logger LOG = LoggerFactory.getLogger(ConnectionClient.class);
    public final TaskScheduler scheduler;
    public final ChannelLoop[] loops = new ChannelLoop[2];
    public int nextLoop = 0;
    /**
     * Volatile: uncaughtException runs on the failing thread while other threads read the flag.
     */
    public volatile boolean connected = false;

    public ConnectionClient(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void connect() {
        for (int i = 0; i < this.loops.length; i++) {
            this.loops[i] = new SelectorThread("network-" + i, this);
            this.loops[i].start();
        }
        this.connected = true;
    }

    public final synchronized ChannelLoop next() {
        ChannelLoop loop = this.loops[this.nextLoop];
        // Round robin: with two loops, successive calls get 0, 1, 0, 1.
        this.nextLoop = (this.nextLoop + 1) % this.loops.length;
        return loop;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        this.connected = false;
        LOG.error(thread.getName() + " stopped", error);
    }

    /** Stops the network threads; their selectors close the connections they hold. */
    public final void closeConnection() {
        this.connected = false;
        for (ChannelLoop loop : this.loops) {
            // Slots stay null until connect, so closing first skips them.
            if (loop != null) {
                loop.running = false;
                // running is cleared before the wakeup, so a loop blocked in select returns and
                // sees it.
                loop.selector.wakeup();
            }
        }
    }
}
