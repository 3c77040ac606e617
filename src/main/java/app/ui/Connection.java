/*
 * Abstract base for one non-blocking socket connection served by a ChannelLoop. It owns 24 KiB
 * little-endian read and write buffers, the peer address and a lock, while subclasses supply input
 * and output processing, liveness, and the connect, disconnect and idle callbacks. requestWrite
 * adds write interest on the selection key, and unregister hands the connection to its dispatcher
 * unless it is already closed.
 */
package app.ui;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Connection {
	public static final Logger LOG = LoggerFactory.getLogger(Connection.class);
	/**
	 * Used as the address when the channel has no socket or no connected peer.
	 */
	public static final ByteAddress UNSPECIFIED_ADDRESS = new ByteAddress(new byte[4]);

	public final SocketChannel channel;
	public final ByteBuffer readBuffer;
	public final ByteBuffer writeBuffer;
	public final ByteBuffer writeView;

	public final ChannelLoop dispatcher;
	public final Object lock = new Object();
	public long createdAt = System.currentTimeMillis();
	public boolean closed;

	public ByteAddress address;
	public SelectionKey selectionKey;

	public boolean ready = false;

	public Connection(SocketChannel channel, ChannelLoop dispatcher) {
		System.currentTimeMillis();
		this.channel = channel;
		this.dispatcher = dispatcher;

		this.readBuffer = ByteBuffer.allocate(24 * 1024);
		// Flipping the empty buffer sets its limit to 0, so it starts with nothing to read; the
		// write buffer stays unflipped and ready to fill.
		this.readBuffer.flip();
		this.readBuffer.order(ByteOrder.LITTLE_ENDIAN);

		this.writeBuffer = ByteBuffer.allocate(24 * 1024);
		this.writeBuffer.order(ByteOrder.LITTLE_ENDIAN);

		this.writeView = this.writeBuffer.duplicate();
		// duplicate shares the write buffer's bytes but gets its own position and limit and
		// big-endian order, so the order is set again here.
		this.writeView.order(ByteOrder.LITTLE_ENDIAN);

		if (channel.socket() == null || channel.socket().getInetAddress() == null)
			address = UNSPECIFIED_ADDRESS;
		else {
			Socket socket = channel.socket();
			address = ByteAddress.fromInet(socket.getInetAddress());
			ByteAddress.fromInet(socket.getLocalAddress());
		}
	}

	/**
	 * Adds OP_WRITE to the key's interest set once. An invalid key or one already asking for
	 * writes is left alone. selectionKey must be set before this is called. The selector is woken
	 * only when the dispatcher is a SelectorThread.
	 */
	public final void requestWrite() {
		if (selectionKey.isValid()) {
			int interestOps = selectionKey.interestOps();

			if ((interestOps & SelectionKey.OP_WRITE) == 0) {
				selectionKey.interestOps(interestOps | SelectionKey.OP_WRITE);

				if (dispatcher instanceof SelectorThread)
					selectionKey.selector().wakeup();
			}
		}
	}

	public final boolean isClosed() {
		return closed;
	}

	public abstract boolean isAlive();

	public abstract boolean processInput(final ByteBuffer buffer);
	public abstract boolean processOutput(ByteBuffer buffer);
	public abstract void onIdle();
	public abstract void onConnect();
	public abstract void onDisconnect();

	public final void unregister() {
		// Holding the lock keeps the closed check and the dispatcher call together against other
		// code synchronizing on lock.
		synchronized (lock) {
			if (isClosed())
				return;

			dispatcher.unregister(this);
		}
	}

	@Override
	public final String toString() {
		// Age is whole seconds since createdAt, so 2500 ms shows as 2.
		return getClass().getSimpleName() + '[' + address +
			       ",age=" + ((System.currentTimeMillis() - createdAt) / 1000) +
			       ",closed=" + closed + ']';
	}
}
