/*
 * Scene whose build assembles one effect timeline, attaches it to Director.stage, plays it and
 * starts the scene. It fades layer 0, spawns and moves sprites on layer 14, tweens alpha up to
 * 0.875 and tints layers 14 and 16 with one color. It plays sound 367 with animations blended at
 * 0.88, then reverses the alpha and tints, resets layer 14's mode and pauses 0.4.
 */
package app.ui;

public final class EffectSceneBuilderB extends Scene
{

	public EffectSceneBuilderB(Unit3 host)
	{
		super(host);
	}

	@Override
	public final Scene build()
	{
		root = NodeUtil
				.combineNodes(
						NodeBlend.blend(ActorBuilder
								.create().begin()
								.add(fadeLayer(0, 0.4F)).add(setLayerMode(14, 1))
								.add(tweenAlpha(4, 268, 0.0F, 0.875F, 0.05F))
								.add(spawnSprite((byte) 2, (short) 1497, 1, 14,
										0.0F, 0.9375F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1376, 1, 14,
										1666.6666F, 0.0F, spriteCurve))
								.add(moveSprite(1, 0, 0.0F, 1600.0F))
								.add(spawnSprite((byte) 2, (short) 1418, 3, 14,
										0.0F, 0.78125F, spriteCurve))
								.add(spawnSprite((byte) 2, (short) 1376, 3, 14,
										1666.6666F, 0.0F, spriteCurve))
								.add(moveSprite(3, 1, 960.0F, 640.0F))
								.add(tintLayer(14, 0.5F, 0.0F, 0.625F,
										FixedPointUtil.colorFromRgb15(268)))
								.add(tintLayer(16, 0.5F, 0.0F, 0.625F,
										FixedPointUtil.colorFromRgb15(268)))
								.addInstant(playSound(367))
								.add(animate(-1, 367, 0, 9, 8, 0.25F))
								.add(animate(-1, 367, 1, 9, 8, 0.0F)),
								animate(-1, 367, 2, 9, 8, 0.0F), 0.88F)
								.add(tweenAlpha(4, 268, 0.875F, 0.0F, 0.05F))
								.add(tintLayer(14, 0.5F, 0.625F, 0.0F,
										FixedPointUtil.colorFromRgb15(268))),
						tintLayer(16, 0.5F, 0.625F, 0.0F,
								FixedPointUtil.colorFromRgb15(268)))
				.add(setLayerMode(14, 0)).add(pause(0.4F)).end()
				.begin().end();
		root.attachTo(Director.stage);
		Director.play(root);
		start();
		return this;
	}
}
