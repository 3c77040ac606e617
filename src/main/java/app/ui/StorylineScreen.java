package app.ui;

/**
 * Shows the storyline intro and, after three seconds, a storyline message.
 */
public final class StorylineScreen extends Action {

	public final StoryScreen screen;
	public final long startTime = System.currentTimeMillis();
	public boolean dialogShown = false;

	public StorylineScreen(StoryScreen screen) {
		this.screen = screen;
		// The game handle stays blocked from construction until update sends the message.
		GameClient.gameHandle.setTradeMode(true);
		screen.getStage().show(StoryScreen.INTRO);
	}

	/**
	 * Shows the storyline message once, three seconds after creation.
	 */
	@Override
	public final void update() {
		if (System.currentTimeMillis() - startTime < 3000) {
			return;
		}
		// dialogShown makes this run once.
		if (!dialogShown) {
			dialogShown = true;
			StoryScreen config = this.screen;
			// With a world it opens the story window and sends variant 3; otherwise it clears the
			// overlay and sends variant 4.
			if (GameClient.world != null) {
				config.hud.showWindow(StoryScreen.STORY, false);
				GameClient.chat.send(Strings4.lookup(Category2.STORYLINE, 263, 3));
			} else {
				config.hud.overlay = null;
				GameClient.chat.send(Strings4.lookup(Category2.STORYLINE, 263, 4));
			}
			GameClient.gameHandle.setTradeMode(false);
		}
	}

	@Override
	public final void dispose() {
		this.screen.hud.overlay = null;
	}

	/**
	 * Finished once the message was shown and the chat is no longer busy.
	 */
	@Override
	public final boolean isFinished() {
		return this.dialogShown && !GameClient.chat.isBusy();
	}

	@Override
	public final int getType() {
		// Not supported; callers must not ask this screen for a type.
		throw new UnsupportedOperationException();
	}
}
