/*
 * Base for decoded network tasks tied to a compressed connection. run calls the subclass's handle
 * and logs any Throwable as a warning, so one failing task does not escape to the running thread.
 * send and getGameState reach the connection's queue and session.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetworkTask extends RecordDecoder implements Cloneable {
	public static final Logger log = LoggerFactory.getLogger(NetworkTask.class);

	@Override
	public final void run() {
		try {
			handle();
		} catch (Throwable exception) {
			log.warn(toString(), exception);
		}

	}

	/** The player whose team entries the task answers with (ChunkedSendTask). */
	public int ownerId;

	public void onReady() {
	}

	/**
	 * Decoding starts at offset 0 of the buffer. The connection is bound after the parent
	 * constructor so send and getGameState can reach it.
	 */
	public NetworkTask(CompressedConnection connection, ByteBuffer buffer) {
		super(buffer, 0);
		bindConnection(connection);
	}

	public final void send(Message message) {
		((CompressedConnection)connection).enqueue(message);
	}

	public final GameSession getGameState() {
		return ((CompressedConnection)connection).session;
	}
}
