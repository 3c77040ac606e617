/*
 * Rules that draw a two-frame animated sprite 8 pixels below each stepping entity, except
 * ExcludedEntity instances, and refuse every swap.
 */
package app.ui;

public final class TileRenderer extends DefaultRules {
	@Override
	public final void onStep(Unit2 block, Entity entity, Renderer renderer, int index, int layer, int px, int py) {
		final SpriteFrame sf = SpriteSheets.sprites.getSheet((byte)0, 165, false)
			.getFrame((int)((TimeState.currentTime + entity.hashCode()) / 100 % 2));
		if (!(entity instanceof ExcludedEntity)) {
			renderer.draw(sf.getTexture(), px, py + 8);
		}
	}

    @Override
    public final boolean canSwap(Unit2 block, Unit2 other, Entity entity, byte layer) {
        // A refused swap still plays a sound when the entity is enabled and selectable.
        if (entity.isEnabled()) {
			if (entity.isSelectable()) {
				GameClient.soundPlayer.play(true, (byte)2, (short)1662, 0);
			}
        }
        return false;
    }
}
