/*
 * Applies one boolean display option to the scene's Director when a tween event fires. Action 0
 * sets noFlash and action 1 sets showHud, both to the inverse of value; action 2 sets fastMode to
 * value; any other action does nothing.
 */
package app.ui;

public final class OptionSetter implements TweenListener {
	public final Scene context;
	public final int action;
	public final boolean value;

	public OptionSetter(Scene context, int action, boolean value) {
		this.context = context;
		this.action = action;
		this.value = value;
	}

	@Override
	public void onEvent(int x, Tween tween) {
		Director g = context.battleHost;

		switch (action) {
		case 0:
			g.noFlash = !value;
			break;
		case 1:
			g.showHud = !value;
			break;
		case 2:
			g.fastMode = value;
			break;
		default:
			break;
		}
	}

}
