package app.ui;

/**
 * Interaction rules for score items that spawns score-up effects on pickup.
 */
public final class ScoreItemBehavior extends DefaultRules {

	@Override
	public final boolean canAttack(Unit2 carrier, Entity target, byte attackType, byte duration) {
		return target.isSolid() || (Object) this instanceof Pickup;
	}

	@Override
	public final boolean canSwap(Unit2 carrierA, Unit2 carrierB, Entity item, byte mode) {
		// Nothing is scored while the item is disabled or a screen is open over the map. The swap is
		// refused either way.
		if (item.isEnabled() && !GameClient.clientHolder.currentScreen()) {
			int points;

			// Solid wins over paused: solid gives 75, paused 100, anything else 150.
			if (item.isSolid()) {
				points = 75;
			} else if (item.isPaused()) {
				points = 100;
			} else {
				points = 150;
			}

			carrierA.enqueue(new AnimatedSpriteEffect(points));

			if (item.isSelectable()) {
				GameClient.sound.play(true, (byte) 2, (short) 1662, 0.0F);
			}
		}

		return false;
	}

	@Override
	public final void onEnter(Entity item, Unit2 occupant) {
		// A zero-duration effect is queued only when no prune is pending.
		if (item.isEnabled() && !occupant.prunePending() && !GameClient.clientHolder.currentScreen()) {
			occupant.enqueue(new AnimatedSpriteEffect(0));
		}
	}

	@Override
	public final boolean allowsExit() {
		return false;
	}

}
