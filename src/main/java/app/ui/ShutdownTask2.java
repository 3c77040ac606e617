/*
 * Tears down a running client session: stops the owner's scene, resets preview mode, tweens and
 * solid textures, then disposes and clears the world, registry, overlay, stage, level, sound,
 * input, pooled items and recorder kept in static GameClient state. Registry, overlay, stage,
 * level and recorder are null-checked before they are released, and each of their fields is nulled
 * afterwards.
 */
package app.ui;

public final class ShutdownTask2 implements Runnable {

	public final GameContext owner;

	public ShutdownTask2(GameContext owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.scene.stop();
		this.owner.getClass();
		GameSession.previewMode = 0;
		TweenQueue.INSTANCE.reset();
		SolidTextures.getInstance().resetPixels(500, true);
		GameClient.world = null;
		GameClient.gameHandle = null;
		
		EntityRegistry registry = GameClient.registry;
		if (registry != null) {
			registry.dispose();
		}

		GameClient.registry = null;
		WorldScreen overlay = GameClient.clientHolder.overlay;
		if (overlay != null) {
			overlay.dispose();
			GameClient.clientHolder.overlay = null;
		}

		BaseScreen stage = GameClient.clientHolder.stage;
		if (stage != null) {
			// The finished flag keeps onDispose from running again for a stage already finished
			// elsewhere.
			if (!stage.finished) {
				stage.finished = true;
				stage.onDispose();
			}

			// A modal stage has the HUD shown again before it is disposed.
			if (stage.isModal()) {
				GameHud.instance.setShown(true);
			}

			stage.dispose();
			// The stage's onFinish callback runs only after the stage itself is disposed.
			Runnable exitAction = stage.onFinish;
			if (exitAction != null) {
				exitAction.run();
			}
		}

		GameClient.clientHolder.stage = null;
		GameClient.clientHolder.setScreen((WorldScreen) null);
		LevelScreen level = GameClient.clientHolder.level;
		if (level != null) {
			level.dispose();
			GameClient.clientHolder.level = null;
		}

		GameClient.sound.clear();
		ClientContext.input.release();
		Pool2 pool = Pool2.instance;
		// Items are cleared while holding the pool's own monitor.
		synchronized (pool) {
			pool.items.clear();
		}

		EntityRegistry.sharedIndex = -1;
		Recorder recorder = GameClient.recorder;
		if (recorder != null) {
			// The recorder is marked stopped before the client drops it.
			recorder.stopped = true;
			GameClient.recorder = null;
		}

	}
}
