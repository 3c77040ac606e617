/*
 * Drives connection setup over an array of socket addresses. tryNextAddress either opens a socket
 * to the address chosen by attemptCount or checks the state of the connection already held.
 * onConnectionClosed drops that connection so the next call opens a new one. The listener,
 * useLegacy and session fields decide which connection class is built, and the new connection is
 * also stored back on the listener or the session. A close also schedules a clock drift check,
 * which can post an error dialog to the renderer.
 */
package app.ui;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

public final class ConnectionAttempt {

    public SocketAddress[] addresses;
    /**
     * Two consecutive counts go to each address, so attemptCount / 2 selects the address slot.
     */
    public int attemptCount = 0;
    public SecureConnection connection = null;
    /**
     * Set whenever a connection object is created; the 10-second stall checks measure from this
     * time.
     */
    public long connectTime = 0;

    public NetworkSession listener;
    public boolean useLegacy;
    public GameSession session;

    public boolean reconnectScheduled = false;

    public ConnectionAttempt(SocketAddress[] addresses, NetworkSession listener, GameSession session,
        boolean useLegacy) {
        this.addresses = addresses;
        this.listener = listener;
        this.session = session;
        this.useLegacy = useLegacy;
    }

    public final void onConnectionClosed(Connection closedConnection) {
        // Only the connection this attempt holds is dropped, so a close from an older connection
        // does not discard a newer one.
        if (this.connection == closedConnection) {
            this.connection = null;
        }

        // While the flag stays true, later closes do not queue the clock check again.
        if (!reconnectScheduled) {
            reconnectScheduled = true;
            TaskScheduler.instance.executor.execute(ConnectionAttempt::checkClockDrift);
        }
    }

    /**
     * Opens a connection to the next address or checks the state of the current one.
     *
     * <p>
     * Each address is tried twice in a row. After a full pass over all addresses the connect
     * timeout is raised from 10 to 30 seconds, and after two passes no more attempts are made.
     * A pending connection that has not progressed within 10 seconds is unregistered.
     *
     * @return true if all attempts are used up or the current connection has reached a final state;
     * else false.
     */
    public final boolean tryNextAddress() {
        int attempt;
        // With 2 addresses, counts 0-1 use address 0 and counts 2-3 use address 1. Counts 4-7
        // repeat the pass. At count 8, attempt is 4 and 4 / 2 = 2 > 1, so the method gives up.
        if ((attempt = this.attemptCount / 2) / this.addresses.length > 1) {
            this.connection = null;

            return true;
        }

        SecureConnection connection;
        if ((connection = this.connection) == null) {
            if ((attempt / this.addresses.length > 1)) {
                this.connection = null;
            } else {
                SocketAddress address = this.addresses[attempt % this.addresses.length];
                // True from the second pass on, which selects the 30-second timeout.
                boolean first = attempt / this.addresses.length > 0;

                SocketChannel socket = null;
                try {
                    socket = SocketChannel.open();
                    // The connect blocks for up to the timeout. The channel is switched to
                    // non-blocking only after the connect succeeds, so every connection class
                    // receives an already connected channel.
                    socket.socket().connect(address, first ? 30000 : 10000);
                    socket.configureBlocking(false);

                    this.attemptCount++;

                    // At most one branch runs, checked in the order listener, useLegacy, session;
                    // each branch records connectTime and publishes the new connection on its
                    // owner.
                    if (this.listener != null) {
                        ChannelLoop loop = GameClient.connection.next();
                        connectTime = System.currentTimeMillis();
                        this.connection = new GameConnection(socket, loop, this.listener, this);
                        this.listener.socket = (GameConnection) this.connection;
                    } else if (this.useLegacy) {
                        ChannelLoop loop = GameClient.connection.next();
                        connectTime = System.currentTimeMillis();
                        this.connection = new ChatConnection(socket, loop, this.session, this);
                        this.session.pendingInstance = (ChatConnection) this.connection;
                    } else if (this.session != null) {
                        ChannelLoop loop = GameClient.connection.next();
                        connectTime = System.currentTimeMillis();
                        this.connection = new CompressedConnection(socket, loop, this.session, this);
                        this.session.outbox = (CompressedConnection) this.connection;
                    }
                } catch (Exception e) {
                    // The socket is closed only when no connection object has taken it over; once
                    // assigned, it belongs to that connection.
                    if (socket != null && this.connection == null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                    this.attemptCount++;
                    // The failure is counted and the next slot is tried at once. The recursion
                    // stops on a successful connect or when the rising count trips the check at
                    // the top.
                    this.tryNextAddress();
                }
            }
        } else {
            if (connection instanceof GameConnection) {
                switch (StateUtil.ordinal(((GameConnection) connection).state)) {
                    // State 0 is handled as pending: once it has lasted more than 10 seconds the
                    // connection is unregistered, but this call still returns false.
                    case 0:
                        if (System.currentTimeMillis() - connectTime > 10000) {
                            connection.unregister();
                        }
                        return false;
                    // States 1 to 3 end polling for a game connection; any other state breaks out
                    // to the checks below and ends at the final return false.
                    case 1:
                    case 2:
                    case 3:
                        return true;
                    default:
                        break;
                }
            }

            if (connection instanceof CompressedConnection) {
                switch (StateUtil.ordinal(((CompressedConnection) connection).state)) {
                    case 0:
                        if (System.currentTimeMillis() - connectTime > 10000) {
                            connection.unregister();
                        }
                        return false;
                    case 1:
                    case 2:
                    // State 3 is not listed here, so a compressed connection in state 3 reaches
                    // the final return false.
                    case 4:
                        return true;
                }
            }

            if (connection instanceof ChatConnection) {
                switch (StateUtil.ordinal(((ChatConnection) connection).state)) {
                    case 0:
                        if (System.currentTimeMillis() - connectTime > 10000) {
                            connection.unregister();
                        }
                        return false;
                    case 1:
                    case 2:
                        return true;
                }
            }
        }

        return false;
    }

    // Warns when the local clock is off by about a day from the sampled time
    public static void checkClockDrift() {
        ClockSample sample;
        // The sampled server time plus the current System.nanoTime in milliseconds, minus the
        // sample's localTime; it is 0 when no sample is available.
        long remoteTime = (sample = new ClockSample()).isAvailable() ? sample.serverTime
            + TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS) -
            sample.localTime : 0;

        // A zero value means there was no sample, so no warning is raised.
        if (remoteTime != 0) {
            final long delta = Math.abs(System.currentTimeMillis() - remoteTime);
            // 86,000,000 ms is about 23.9 hours, so a clock off by a full day in either direction
            // triggers the dialog.
            if (delta >= 86000000L) {
                // The dialog is posted to the renderer rather than shown from this scheduled task.
                ClientContext.renderer.post(ConnectionAttempt::reportClockDrift);
            }
        }
    }

    public static void reportClockDrift() {
        GameClient.dialogs.showMessage(Strings4.get(927),
            Strings4.get(928),
            DialogMessageType.Error, null, false);
    }
}
