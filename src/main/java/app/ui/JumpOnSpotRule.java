/*
 * A swap rule that never allows a swap. When the context is a ConfigState, it also starts the
 * on-spot jump move on that context's effects.
 */
package app.ui;

public final class JumpOnSpotRule extends DefaultRules {
	@Override
	public final boolean canSwap(final Unit2 first, final Unit2 second, final Entity context, final byte mode) {
		if (!(context instanceof ConfigState)) {
			return false;
		} else {
			context.effects.move(MapAction.jump_onspot);
			return false;
		}
	}
}
