/*
 * Movement rules for a block that refuses every swap and exit. A refused swap by an enabled entity
 * queues an animated sprite effect whose delay depends on the entity's state, and it can also play
 * a sound. Entering the block queues an undelayed effect.
 */
package app.ui;

public final class CoinPickup extends DefaultRules {
    @Override
    public final boolean canSwap(Unit2 block, Unit2 other, Entity entity, byte layer) {
        if (entity.isEnabled()) {
            if (!GameClient.clientHolder.currentScreen()) {
				// Solid gives 75, paused gives 100, anything else gives 150, and solid wins when
				// both flags are set.
				final int animDelay1;
				if (entity.isSolid()) {
					animDelay1 = 75;
				} else if (entity.isPaused()) {
				    animDelay1 = 100;
				} else {
				    animDelay1 = 150;
				}
				block.enqueue(new AnimatedSpriteEffect(animDelay1));
				if (entity.isSelectable()) {
					GameClient.soundPlayer.play(true, (byte)2, (short)1662, 0);
				}
            }
        }
        // Never allows a swap or an exit. The effect and sound occur only while no screen is open
        // over the map.
        return false;
    }

    @Override
    public final boolean allowsExit() {
        return false;
    }
    
    @Override
    public final void onEnter(Entity c, Unit2 block) {
        if (c.isEnabled()) {
            // The entry effect is queued only when prunePending returns false and no screen is
            // open.
            if (!block.prunePending()) {
                if (!GameClient.clientHolder.currentScreen()) {
					block.enqueue(new AnimatedSpriteEffect(0));
                }
            }
        }
    }
}
