/*
 * Network task carrying one byte. Only the value 1 enables the setting and any other value
 * disables it; handle passes the result to the client settings. enabled stays true until read
 * runs.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleMessage extends NetworkTask {
	public boolean enabled = true;

	public ToggleMessage(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		this.enabled = this.buffer.get() == 1;
	}

	@Override
	public final void handle() {
		GameClient.clientHolder.settings.setEnabled(this.enabled);
	}
}
