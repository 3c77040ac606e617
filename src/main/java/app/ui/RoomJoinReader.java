package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads a status byte from the server's reply.
 * Status 0 carries a unit payload that is handed to the session's unit card handler;
 * statuses 1 and 2 show an error message on the GameSession.
 */
public final class RoomJoinReader extends NetworkTask {
	public byte status;
	public UnitCard result;

	public RoomJoinReader(final CompressedConnection channel, final ByteBuffer buffer) {
		super(channel, buffer);
	}

	@Override
	public final void read() {
		// The unit payload is read only for status 0; any other status leaves result unset.
		this.status = this.buffer.get();
		if (this.status != 0) {
			return;
		}
		this.result = new UnitCard(readUnit());
	}

	@Override
	public final void handle() {
		switch (this.status) {
			case 0: {
				final GameSession session = getGameState();
				final UnitCard card = this.result;
				// The session must be a GameContext. If no handler is set, the card is
				// dropped without notice.
				final UnitCardHandler handler = ((GameContext) session).view.unitCardHandler;
				if (handler != null) {
					handler.setTraderUnit(null, card);
				}
				return;
			}
			case 1:
				getGameState().showError(Strings4.getString(5998));
				return;
			case 2:
				getGameState().showError(Strings4.getString(5997));
				return;
			// Statuses other than 0, 1 and 2 are ignored.
			default:
				return;
		}
	}
}
