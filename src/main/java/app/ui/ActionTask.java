/*
 * A deferred action that, once its source scene reports loaded, replaces the display's current
 * scene with one of three builds of that scene chosen by mode.
 */
package app.ui;

public class ActionTask extends Action {
	public Scene source;
	public byte mode;

	public ActionTask(Scene source) {
		this.source = source;
	}

	public ActionTask(byte mode, Scene source) {
		this.source = source;
		this.mode = mode;
	}

	@Override
	public final boolean isReady() {
		return this.source.isLoaded();
	}

	@Override
	public final void apply() {
		// Mode 0 uses build, mode 1 buildAlternate and mode 2 buildFinal; any other mode returns
		// early and leaves the current scene as it was.
		if(this.mode == 0) {
			GameClient.clientHolder.display.currentScene = this.source.build();
		} else if(this.mode == 1) {
			GameClient.clientHolder.display.currentScene = this.source.buildAlternate();
		} else {
			if(this.mode != 2) {
				return;
			}

			GameClient.clientHolder.display.currentScene = this.source.buildFinal();
		}

	}

	@Override
	public final int getPriority() {
		return 7;
	}
}
