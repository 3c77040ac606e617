package app.ui;

public final class EmptyTask implements AnimationListener {
	@Override
	public final void onFinish() {
		
	}

	/**
	 * Only stopping acts: it stops the sounds, then plays sound 1747.
	 */
	@Override
	public final void onCancel() {
		GameClient.sound.clear();
		GameClient.sound.play((byte) 2, (short) 1747);
	}
}
