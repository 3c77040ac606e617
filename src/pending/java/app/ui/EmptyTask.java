package app.ui;

public final class EmptyTask implements Task2 {
	@Override
	public final void onFinish() {
		
	}

	/**
	 * Only stopping acts: it resets the client before opening it again.
	 */
	@Override
	public final void onCancel() {
		GameClient.instance.reset();
		GameClient.instance.open((byte) 2, (short) 1747);
	}
}
