/*
 * Runs a daemon thread that alternates a subclass-supplied select pass with an idle callback to
 * every registered connection, and it supplies the handlers that subclasses call for ready keys.
 * Reads are cut into length-prefixed frames and passed one at a time to processInput. Writes pull
 * frames from processOutput until it reports none, then drop write interest. Closing goes through
 * unregister, which acts once per connection.
 */
package app.ui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * A thread that drives the sockets of its connections through one selector. Frames on the wire
 * start with their length, two bytes little-endian, the length bytes included; a connection sees
 * each frame without them.
 */
public abstract class ChannelLoop extends Thread {
    public final Selector selector;
    public final Object registerLock = new Object();
    public long timeout = 100L;
    /**
     * Volatile, so a false set by another thread is seen by the loop after its current pass.
     */
    public volatile boolean running = true;

    public ChannelLoop(String name, KeyProvider errorHandler) {
        super(name);
        setDaemon(true);
        setUncaughtExceptionHandler(errorHandler);
        try {
            this.selector = Selector.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public abstract void runSelectLoop();

    public abstract void enqueue(Connection connection);

    @Override
    public final void run() {
        while (this.running) {
            runSelectLoop();
            // registerLock is held while the key set is walked, so code that registers under the
            // same lock waits until the pass ends.
            synchronized (this.registerLock) {
                for (SelectionKey key : this.selector.keys()) {
                    if (key.isValid()) {
                        ((Connection) key.attachment()).onIdle();
                    }
                }
            }
        }
    }

    public final void register(Connection connection) {
        try {
            // Nothing is waiting to be written until processOutput fills the view.
            connection.writeView.limit(0);
            // Write interest is turned on at once only when isAlive reports queued output.
            int ops = SelectionKey.OP_READ | (connection.isAlive() ? SelectionKey.OP_WRITE : 0);
            connection.selectionKey = connection.channel.register(this.selector, ops, connection);
        } catch (ClosedChannelException e) {
            // A channel that is already closed cannot register, so the connection is closed
            // through the normal path.
            unregister(connection);
        }
    }

    /**
     * Closes the connection's socket once and tells the connection through onConnect.
     */
    public final void unregister(Connection connection) {
        // The closed flag makes later calls no-ops, so onConnect runs once even when a read
        // failure and a write failure both report.
        if (connection.closed) {
            return;
        }
        connection.closed = true;
        if (connection.selectionKey != null) {
            connection.selectionKey.cancel();
        }
        try {
            connection.channel.close();
        } catch (IOException e) {
            // already closed by the peer
        }
        connection.onConnect();
    }

    public final void handleRead(SelectionKey key) {
        Connection connection = (Connection) key.attachment();
        ByteBuffer in = connection.readBuffer;
        int read;
        // The buffer stays in read mode between calls. compact moves an unconsumed partial frame
        // to the front for the channel read, and flip switches back.
        in.compact();
        try {
            read = connection.channel.read(in);
        } catch (IOException e) {
            read = -1;
        }
        in.flip();
        // End of stream and read errors both end the connection through onDisconnect.
        if (read < 0) {
            connection.onDisconnect();
            return;
        }
        // Stops as soon as processInput closes the connection.
        while (!connection.closed && in.remaining() >= 2) {
            int start = in.position();
            // The length is read in the buffer's byte order and counts the two length bytes, so a
            // length of 5 announces a three-byte payload.
            int length = in.getShort(start) & 0xFFFF;
            // Below 2 the frame cannot hold its own length, so the stream is treated as broken.
            if (length < 2) {
                connection.onDisconnect();
                return;
            }
            if (in.remaining() < length) {
                // An incomplete frame stays in the buffer and is finished on a later read.
                break;
            }
            int limit = in.limit();
            // processInput sees only the payload, from start + 2 to the frame end.
            in.position(start + 2).limit(start + length);
            connection.processInput(in);
            // The old limit and the next frame's start are restored whatever processInput
            // consumed, so a handler that reads less than its payload cannot misalign the stream.
            in.limit(limit).position(start + length);
        }
    }

    public final void handleWrite(SelectionKey key) {
        Connection connection = (Connection) key.attachment();
        ByteBuffer view = connection.writeView;
        if (view.position() == 0 && view.limit() == view.capacity()) {
            // A new connection's view still spans the whole buffer: nothing of it is queued yet.
            view.limit(0);
        }
        try {
            while (true) {
                // The rest of the previous frame goes out first. A partial write means the socket
                // cannot take more, so the method returns and waits for the next write readiness.
                if (view.hasRemaining()) {
                    connection.channel.write(view);
                    if (view.hasRemaining()) {
                        return;
                    }
                }
                ByteBuffer out = connection.writeBuffer;
                // writeBuffer is cleared before each call, so processOutput always builds a frame
                // from position 0.
                out.clear();
                if (!connection.processOutput(out)) {
                    break;
                }
                // The view takes the new frame's bounds from out, and the next pass of the loop
                // sends it.
                view.limit(out.limit()).position(out.position());
            }
        } catch (IOException e) {
            connection.onDisconnect();
            return;
        }
        // The check and the clear both happen under connection.lock, which enqueue also takes, so
        // a writer queued in between cannot be left without write interest.
        synchronized (connection.lock) {
            // interestOps throws on a cancelled key, so validity is tested first.
            if (key.isValid() && !connection.isAlive()) {
                key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
            }
        }
    }

    /**
     * The client listens on no port, so a connection offered here is refused.
     */
    public final void handleAccept(SelectionKey key) {
        try {
            SocketChannel channel = ((ServerSocketChannel) key.channel()).accept();
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            // A failed accept cancels the key, so the selector does not offer this channel again.
            key.cancel();
        }
    }
}
