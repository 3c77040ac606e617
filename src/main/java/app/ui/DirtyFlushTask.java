/*
 * Timer task that flushes an InputRecorder once: it takes the pending events, sends them through
 * the session outbox if a live session exists, and releases the recorder.
 */
package app.ui;

import java.util.ArrayList;

public final class DirtyFlushTask extends TimerTask {
	public final InputRecorder buffer;

	public DirtyFlushTask(InputRecorder buffer) {
		super();
		this.buffer = buffer;
	}

	@Override
	public final void run() {
		InputRecorder buffer;
		// The finished flag turns later runs into no-ops, and it is set first, so the encoder
		// below always receives true.
		if (!(buffer = this.buffer).finished) {
			buffer.finished = true;
			ArrayList pending = buffer.pendingEvents;
			// A fresh list replaces the old one, so the packet holds only the events taken here.
			buffer.pendingEvents = new ArrayList<>();
			GameSession session;
			if ((session = GameClient.gameHandle) != null && !session.shuttingDown) {
				session.outbox.enqueue(new ChannelEncoder(buffer.finished, pending));
			}

			// The release happens even when there is no live session, and in that case the taken
			// events are not sent.
			GameClient.activeRecorders.release(buffer);
		}
	}
}
