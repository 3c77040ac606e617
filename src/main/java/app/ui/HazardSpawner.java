/*
 * Builds the entity list for a layer and, on layer 397 or layer 140, adds one effect sprite at a
 * fixed local position. Each sprite's condition checks that a game is loaded and that its bag
 * holds item 1367 of type 4. The two check methods have identical bodies, so both sprites follow
 * the same rule.
 */
package app.ui;

public final class HazardSpawner extends EntityList2 {
	public static boolean canSpawnHazardAlt() {
		return GameClient.gameHandle != null && (GameClient.gameHandle.bagState.hasItem((byte)4, (short)1367));
	}

	public static boolean canSpawnHazard() {
		return GameClient.gameHandle != null && (GameClient.gameHandle.bagState.hasItem((byte)4, (short)1367));
	}

	public HazardSpawner(MatrixLayer layer){
		super(layer);

		if (layer.getId() == 397) {
			ActionDef islandFX = ActionBuilder.getInstance().create((byte)4, 158, false);

			islandFX.transform.setPosition(
					0.625F, 0.25F,
					4.125F);
			// The lambda reads the game handle again on each call, so the sprite follows later
			// changes to the bag instead of a value taken at construction.
			islandFX.setCondition(() -> canSpawnHazard());
			islandFX.setMode(0,true);
			addSprite(islandFX);		
		}

		if (layer.getId() == 140) {
			ActionDef islandFXAlt = ActionBuilder.getInstance().create((byte)4, 157, false);

			islandFXAlt.transform.setPosition(
					2.125F, 0.25F,
					0.875F);
			islandFXAlt.setCondition(() -> canSpawnHazardAlt());
			islandFXAlt.setMode(0,true);
			addSprite(islandFXAlt);		
		}
	}
}
