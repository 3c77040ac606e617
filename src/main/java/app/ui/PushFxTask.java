package app.ui;

public final class PushFxTask extends TimerTask {
	public final Op op;

	public PushFxTask(Op op) {
		this.op = op;
	}

	@Override
	public final void run() {
		// Sends an MovePacket for the op's subject with both flags false.
		GameClient.gameHandle.outbox.send(new MovePacket(this.op.subject, false, false));
	}
}
