/*
 * Builds a fixed animation as one node tree, stores it in root, gives it the main music track and
 * makes it the director's current node. The tree comes from an ActorBuilder chain wrapped in six
 * NodeBlend.blend calls. Each blend takes the chain built so far, one sprite, light or gradient
 * node and a float, and the chain then carries on from the blend's result. The opening steps pass
 * tint 18 and the palette nodes one set of flags, and the closing steps pass them the reverse
 * flags.
 */
package app.ui;

public final class AnimationSheetScene extends Scene
{
	public AnimationSheetScene(Unit3 config)
	{
		super(config);
	}

	/**
	 * Builds the whole tree in one expression, so root is assigned only once the tree is complete.
	 * The numeric ids, channels and times go to Scene's factory methods unchanged.
	 */
	@Override
	public final Scene buildScene()
	{
		// Timeline, traced: at time 0.6 the chain opens with tint 18 set true, mask 29 and palette
		// 2 set true. Gradient 4 rises from 0 to 0.8125, and later gradient 3 falls from 0.8125 to
		// 0. Effects, two cameras and layer 412 follow, then sprite, light and flash groups
		// blended at 0.06, 0.22, 0.74, 1.06 and 1.38. From 1.44 to 2.16 there is one group every
		// 0.06, thirteen in all, each holding one overlay that alternates 4, 3, 4 and ends on 4.
		// The last blend, at 0.32, adds gradient 3 rising to 1 and gradient 2 falling to 0. It
		// sets palettes 0 and 1 true and palette 2 false, the reverse of the opening flags, and at
		// 0.6 sets tint 18 false.
		this.root = NodeBlend.blend(NodeBlend
			.blend(NodeBlend
				.blend(NodeBlend
					.blend(NodeBlend
						.blend(NodeBlend.blend(NodeUtil
							.combineNodes(ActorBuilder
								.create()
									.beginGroup()
									.setTime(0.6F)
									.then(Scene.createTint(18, true))
									.endGroup()
									.beginGroup()
									.then(Scene.createMask(29))
									.then(Scene.paletteNode(2, true)),
							Scene.createGradient(4, 0, 0.0F, 0.8125F, 0.025F))
							.then(Scene.paletteNode(1, false))
							.then(Scene.paletteNode(0, false))
							.add(Scene.createGradient(3, 0, 0.8125F, 0.0F, 0.025F))
							.add(Scene.createParticleNode(4, 36, 0, 3.2F))
							.add(Scene.createEffectNode((byte)2, (short)1818, 1, 14, 0.0F, 0.703125F, this.blendMode))
							.add(Scene.createEffectNode((byte)2, (short)1376, 1, 14, 2333.3333F, 0.0F, this.blendMode))
							.add(Scene.createCamera(1, 0, 0.0F, 2240.0F))
							.add(Scene.createCamera(1, 1, 1600.0F, 640.0F))
							.add(Scene.createEffectNode((byte)2, (short)1817, 3, 14, 250.0F, 0.9921875F, this.blendMode))
							.add(Scene.createEffectNode((byte)2, (short)1420, 2, 16, 583.3333F, 0.9375F, this.blendMode))
							.add(Scene.createEffectNode((byte)2, (short)1420, 2, 16, 1000.0F, 0.9375F, this.blendMode))
							.add(Scene.createEffectNode((byte)2, (short)1420, 2, 16, 1416.6666F, 0.9375F, this.blendMode))
							.then(Scene.createLayer(412)),
							Scene.createSprite(14, 1, 0, 0.0F, 0.096F, 0.100097656F, 1.0F),
							0.06F),
						Scene.createLight(14, 2, 2, 0.0F, 0.032F, 0.39990234F, 0.0F),
						0.22F)
						.add(Scene.createFlash(-1, 412, 3, 0, 0, 0.0F))
						.add(Scene.createLight(14, 1, 0, 0.0F, 0.32F, 0.0F, 10.0F))
						.add(Scene.createFlash(-1, 412, 2, 9, 8, 0.4F))
						.setTime(0.6F)
						.endGroup()
						.endGroup()
						.finish()
						.setTime(0.42F)
						.beginGroup()
						.add(Scene.createOverlay(14, 3))
						.add(Scene.createSprite(14, 1, 0, 0.0F, 0.096F, 1.0F, 1.0F))
						.add(Scene.createFlash(-1, 412, 0, 11, 8, 0.4F))
						.add(Scene.createFlash(-1, 412, 1, 11, 8, 0.4F))
						.add(Scene.createWave(16, 1))
						.add(Scene.createSprite(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
					Scene.createLight(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F),
					0.74F)
					.add(Scene.createFlash(-1, 412, 3, 0, 0, 0.0F))
					.add(Scene.createFlash(-1, 412, 0, 11, 8, 0.4F))
					.add(Scene.createFlash(-1, 412, 1, 11, 8, 0.4F))
					.add(Scene.createSprite(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
				Scene.createLight(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F),
				1.06F)
				.add(Scene.createFlash(-1, 412, 3, 0, 0, 0.0F))
				.add(Scene.createFlash(-1, 412, 0, 11, 8, 0.4F))
				.add(Scene.createFlash(-1, 412, 1, 11, 8, 0.4F))
				.add(Scene.createLight(16, 1, 0, 0.0F, 0.032F, 0.5F, 0.0F))
				.add(Scene.createSprite(16, 2, 1, 0.0F, 0.048F, -0.30004883F, 0.30004883F)),
			Scene.createLight(14, 5, 0, 0.0F, 0.32F, 0.0F, 0.0F),
			1.38F)
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.44F)
			.beginGroup()
			.add(Scene.createWave(16, 0))
			.add(Scene.createLight(16, 1, 0, 0.0F, 0.096F, -1.5F, 0.0F))
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.5F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.56F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.62F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.68F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.74F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.8F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.86F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.92F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(1.98F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(2.04F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(2.1F)
			.beginGroup()
			.add(Scene.createOverlay(14, 3))
			.endGroup()
			.endGroup()
			.finish()
			.setTime(2.16F)
			.beginGroup()
			.add(Scene.createOverlay(14, 4))
			.endGroup()
			.endGroup()
			.endGroup()
			.beginGroup(),
			Scene.createGradient(3, 0, 0.0F, 1.0F, 0.05F),
			0.32F)
			.add(Scene.createGradient(2, 0, 1.0F, 0.0F, 0.025F))
			.then(Scene.paletteNode(0, true))
			.then(Scene.paletteNode(1, true))
			.then(Scene.paletteNode(2, false))
			.setTime(0.6F)
			.then(Scene.createTint(18, false))
			.endGroup()
			.endGroup()
			.endGroup()
			.beginGroup()
			.endGroup();

		// These steps run only once root holds the finished tree. The main track is set on that
		// tree, the tree becomes the director's current node, and onBuilt is called after that.
		// Returning this lets the caller chain further calls.
		this.root.setMusic(Director.mainTrack);
		Director.setCurrent(this.root);
		this.onBuilt();
		return this;
	}
}
