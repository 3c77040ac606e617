/*
 * Scene whose build assembles one effect timeline, then attaches it to Director.stage, plays it
 * and starts the scene. In order, it switches layer 18 on, fades layer 0, and spawns and moves
 * sprites on layer 14 with particles and sound 442 animations. On layer 16 it then spawns more
 * sprites, shakes the screen, flashes and swaps which of sprites 0 to 2 are visible, while a
 * delayed branch scatters particles. It ends by restoring sprite visibility, pausing 0.4,
 * resetting layer 16's mode and switching layer 18 off.
 */
package app.ui;

public final class EffectSceneBuilder extends Scene
{

	public EffectSceneBuilder(Unit3 host)
	{
		super(host);
	}

	@Override
	public final Scene build()
	{
		// Steps are grouped by begin()/end() pairs in the order written; each combineNodes call
		// joins the chain built so far with one more node.
		root = NodeUtil.combineNodes(
				NodeUtil
						.combineNodes(NodeUtil.combineNodes(
								ActorBuilder.create().begin()
										.addInstant(toggleLayer(18, true))
										.add(fadeLayer(0, 0.4F)).end().begin()
										.add(spawnSprite((byte) 2, (short) 1418, 3, 14,
												0.0F, 0.9375F, spriteCurve))
										.add(spawnSprite((byte) 2, (short) 1376, 3, 14,
												1666.6666F, 0.0F, spriteCurve))
										.add(moveSprite(3, 0, 0.0F, 1600.0F))
										.add(moveSprite(3, 1, 1120.0F, 480.0F))
										.add(setLayerMode(14, 1))
										.add(emitParticles(14, 2, 10, 0.016F, 0.032F, 0.19995117F,
												0.0F))
										.addInstant(playSound(442))
										.add(animate(-1, 442, 2, 9, 8, 0.5F)),
								animate(-1, 442, 3, 9, 8, 0.5F))
								.add(spawnSprite((byte) 2, (short) 1420, 2, 14, 0.0F,
										0.9375F, spriteCurve))
								.add(setLayerMode(14, 0)).end().begin()
								.add(tweenAlpha(2, 0, 0.0F, 0.8125F, 0.05F))
								.add(fadeLayer(1, 0.4F)).end().begin()
								.add(spawnSprite((byte) 2, (short) 1475, 1, 16, 0.0F,
										0.9375F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1424, 2, 16, 0.0F,
										0.859375F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1475, 1, 16,
										366.66666F, 0.78125F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1475, 2, 16,
										750.0F, 0.46875F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1475, 2, 16,
										1083.3334F, 0.234375F, spriteCurve))
								.add(animate(-1, 442, 0, 11, 8, 0.5F))
								.addInstant(shakeScreen(1))
								.add(animate(-1, 442, 1, 11, 8, 0.5F))
								.add(flash(2, 0, 4, 0.016F))
								.addInstant(setSpriteVisible(2, true))
								.addInstant(setSpriteVisible(1, false))
								.addInstant(setSpriteVisible(0, false))
								.add(setLayerMode(16, 1)).branch().delay(0.12F).begin(),
								scatterParticles(16, 2, 2, 0.016F, 0.032F, -0.19995117F,
										0.19995117F)),
				tweenAlpha(3, 0, 0.0F, 1.0F, 0.05F))
				.add(tweenAlpha(2, 0, 1.0F, 0.0F, 0.025F))
				.addInstant(setSpriteVisible(1, true)).addInstant(setSpriteVisible(0, true))
				.addInstant(setSpriteVisible(2, false)).add(pause(0.4F))
				.add(setLayerMode(16, 0)).addInstant(toggleLayer(18, false)).end()
				.begin().end();
		root.attachTo(Director.stage);
		Director.play(root);
		start();
		return this;
	}
}
