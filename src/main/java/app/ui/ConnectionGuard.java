/*
 * Selection check tied to a path runner. It holds only while the player's current effect id equals
 * the runner's world width; otherwise it stops the runner.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ConnectionGuard implements Selectable {

	public final PathRunner runner;

	public ConnectionGuard(PathRunner runner) {
		this.runner = runner;
	}

	@Override
	public final boolean isSelected(boolean poll, int tick) {
		EntityRegistry registry;
		if((registry = GameClient.registry) != null && registry.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == this.runner.getWorldWidth()) {
			// Selected only while origin and destination y differ beyond MathUtils' default
			// tolerance.
			return !MathUtils.isEqual(this.runner.origin.y, this.runner.destination.y);
		} else {
			this.runner.stop();
		}
		return false;
	}
}
