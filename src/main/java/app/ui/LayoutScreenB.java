/*
 * Builds a scene tree from a pulse actor with a wave, two sprites and three tints on color value
 * 169. Rings, fades, a burst and a glow are layered over them through nested combines and a 0.2
 * blend. The root goes on the Director's default layer, is attached and is initialized.
 */
package app.ui;

/**
 * Layout screen B with fade effects.
 */
public final class LayoutScreenB extends Scene {
	
	public LayoutScreenB(final Unit3 player) {
		super(player);
	}
	
	@Override
	public Scene buildLayout() {
		
		// The two makeFade calls and the two makeWave calls each pass 0 and 0.75 in opposite
		// order, one inside the blended group and one in the outermost combine.
		root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(
				NodeUtil.combineNodes(
					ActorBuilder.create().build().add(pulse(1, 0.4f)), makeWave(4, 0, 0f, 0.75f, 0.075f)
				).add(makeSprite((byte) 2, (short) 1424, 1, 16, 0f, 0.9375f, texture))
					.add(makeSprite((byte) 2, (short) 1522, 2, 16, 83.333336f, 0.9375f, texture))
					.tint(colorOf(169))
					.add(makeTint(-1, 169, 0, 11, 8, 0.5f)), makeTint(-1, 169, 1, 11, 8, 0.5f), 0.2f
			).add(makeTint(-1, 169, 2, 11, 8, 0.5f))
				.add(makeRing(16, 1)).add(makeFade(16, 0.25f, 0f, 0.75f,
					FixedPointUtil.colorFromRgb15(660))),
				makeBurst(16, 2, 4, 0f, 0.032f, 0.5f, 0f)
			).add(makeGlow(0.4f))
				.add(makeRing(16, 0))
				.finish()
			.build()
			.add(makeFade(16, 0.25f, 0.75f, 0f, FixedPointUtil.colorFromRgb15(660))),
				makeWave(4, 0, 0.75f, 0f, 0.075f));
		
		root.setLayer(Director.defaultLayer);
		Director.attach(root);
		initialize();
		
		return this;
	}
}
