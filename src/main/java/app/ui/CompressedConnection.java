/*
 * Game-server connection that runs through SecureConnection while state is 1 and switches to its
 * own packet path when flushOutput sets state 2. On that path, Messages queue in pendingPackets
 * under the lock and processOutput frames each one as a length-prefixed, encrypted record.
 * Incoming buffers are checksum-checked and routed into NetworkTasks posted to the renderer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;
import org.slf4j.LoggerFactory;

public final class CompressedConnection extends SecureConnection {

	static {
		LoggerFactory.getLogger(CompressedConnection.class);
	}

	public ConnectionAttempt server;
	/**
	 * Only 1 (from construction) and 2 (from flushOutput) are assigned here; every check compares
	 * against 1.
	 */
	public int state = 1;
	// cola de paquetes.
	public final ArrayDeque pendingPackets;

	public GameSession session;

	// stream decompression
	public final Inflater inflater = new Inflater(true);

	// keep alive timer
	public ScheduledFuture keepAliveTask;

	public CompressedConnection(final SocketChannel channel, final ChannelLoop loop, final GameSession session, final ConnectionAttempt server) {
		super(channel, loop, ChannelConfig.defaults());
		this.pendingPackets = new ArrayDeque();
		this.cipher = new KeyCipher((byte) 4);
		this.session = session;
		this.server = server;
		registerWithSelector();
	}

	@Override
	public final boolean processInput(final ByteBuffer buffer) {
		if (this.state == 1) {
			return super.processInput(buffer);
		}
		// A failed checksum unregisters and returns false; a null or invalid task is skipped but
		// still returns true.
		if (!verifyChecksum(buffer)) {
			unregister();
			return false;
		}
		NetworkTask task = PacketRouter.route(buffer, this, false);
		if ((task != null) && (task.isValid())) {
			// An exception from onReady is only logged; the task is still posted to the renderer
			// afterwards.
			try {
				task.onReady();
			} catch (Throwable e) {
				NetworkTask.log.warn(task.toString(), e);
			}
			ClientContext.renderer.post(task);
		}
		return true;
	}

	@Override
	public final boolean processOutput(final ByteBuffer buffer) {
		synchronized (this.lock) {
			if (this.state != 1) {
				final Message msg = (Message) this.pendingPackets.pollFirst();
				if (msg == null) {
					return false;
				}
				// Layout is two placeholder bytes, the type byte, then the body. After flip, the
				// second putShort rewrites bytes 0-1 and leaves position at 2 for encryptBuffer.
				buffer.putShort((short) 0);
				buffer.put((byte) msg.type);
				msg.write(this, buffer);
				buffer.flip();
				buffer.putShort((short) 0);
				// The header holds the encrypted length plus its own two bytes: an encrypted
				// length of 10 writes 12 and limits the buffer to 12.
				final short len = (short) (encryptBuffer(buffer) + 2);
				buffer.putShort(0, len);
				buffer.position(0).limit(len);
				return true;
			}
			return super.processOutput(buffer);
		}
	}

	@Override
	public final boolean isAlive() {
		if (this.state == 1) {
			return !this.outgoing.isEmpty();
		}
		return !this.pendingPackets.isEmpty();
	}

	@Override
	public final void onConnect() {
		// Cancels the keep-alive without interrupting a run in progress and ends the inflater,
		// which cannot be used after end. State 1 then reports to the server; later states mark
		// the session as shutting down.
		final Future task = this.keepAliveTask;
		if (task != null) {
			task.cancel(false);
			this.keepAliveTask = null;
		}
		this.inflater.end();
		if (this.state == 1) {
			this.server.onConnectionClosed(this);
		} else {
			this.session.shuttingDown = true;
		}
	}

	@Override
	public final void onDisconnect() {
		// The game server went away: the game says the connection was lost.
		if (this.state != 1) {
			// The connection-lost text is shown only after the switch from state 1; unregister
			// runs in both states.
			ClientContext.renderer.post(() -> Dialogs.instance.showText(-1, Strings4.get(ConnectError.CONNECTION_LOST.key)));
		}
		unregister();
	}

	public final void send(final Message msg) {
		enqueue(msg);
	}

	public final void enqueue(final Message msg) {
		// With a positive delay the message is queued later by the scheduler; either way it is
		// dropped if the connection is closed once the lock is held.
		final int delay = ServerSettings.sendDelayMillis;
		if (delay > 0) {
			TaskScheduler.instance.scheduleDelayed(() -> {
					synchronized (this.lock) {
						if (!isClosed()) {
							this.pendingPackets.addLast(msg);
							requestWrite();
						}
					}
				}, delay);
		} else {
			synchronized (this.lock) {
				if (!isClosed()) {
					this.pendingPackets.addLast(msg);
					requestWrite();
				}
			}
		}
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void flushOutput() {
		this.outgoing = null;
		this.state = 2;
		enqueue(new HandshakePacketWriter());
		final Runnable task = this::sendKeepAlive;
		ScheduledFuture future;
		try {
			// First keep-alive after 15 s, then every 60 s; if the executor rejects the task,
			// keepAliveTask stays null and no heartbeat runs.
			future = TaskScheduler.instance.executor.scheduleAtFixedRate(task, 15000L, 60000L, TimeUnit.MILLISECONDS);
		} catch (RejectedExecutionException e) {
			future = null;
		}
		this.keepAliveTask = future;
	}

	public final void sendKeepAlive() {
		if (isClosed()) {
			final Future task = this.keepAliveTask;
			if (task != null) {
				task.cancel(false);
				this.keepAliveTask = null;
			}
			return;
		}
		if (this.state != 1) {
			enqueue(new HeartbeatPacket());
			System.currentTimeMillis();
		}
	}
}
