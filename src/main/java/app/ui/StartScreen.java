/*
 * Builds the start screen's animation as one node tree and makes it the director's current scene.
 */
package app.ui;

public final class StartScreen extends Scene {

	public StartScreen(Unit3 owner) {
		super(owner);
	}

	/**
	 * The chain at index 14 is blended with a lighting node at weight 0.4. That result, extended
	 * with a chain at index 16 that draws the same two sprites and viewports, is blended with a
	 * flash node at weight 1.4. A gradient with its last two numbers swapped is then combined with
	 * it before both row waves are reset and the fade-out runs.
	 */
	public final Scene buildScene() {
		root = NodeUtil.combineNodes(NodeBlend.blend(
				NodeBlend.blend(
						ActorBuilder.create()
								.start()
								.add(pulseRamp(0, 0.4F))
								.add(rowWave(14, 1))
								.add(drawSprite((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, overlayTexture))
								.add(drawSprite((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, overlayTexture))
								.add(viewport(1, 0, 0.0F, 800.0F))
								.add(viewport(1, 1, 640.0F, 320.0F))
								.withColor(colorOf(428))
								.add(flash(-1, 428, 0x00, 9, 8, 0.0F))
								.add(gradient(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(6150))),
						lighting(14, 2, 0x01, 0.016F, 0.192F, 0.0F, 0.8000488F),
						0.4F
				).add(gradient(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(6150)))
						.add(pulseRamp(1, 0.8F))
						.freeze()
						.freeze()
						.normalize()
						.scale(1.0F)
						.start()
						.add(rowWave(16, 1))
						.add(gradient(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(6150)))
						.add(drawSprite((byte) 2, (short) 1497, 2, 16, 0.0F, 0.8984375F, overlayTexture))
						.add(drawSprite((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, overlayTexture))
						.add(viewport(2, 0, 0.0F, 800.0F))
						.add(viewport(2, 1, 640.0F, 320.0F)),
				flash(-1, 428, 1, 11, 8, 0.0F),
				1.4F
		), gradient(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(6150)))
				.add(rowWave(16, 0))
				.add(rowWave(14, 0))
				.add(fadeOut(0.4F))
				.freeze()
				.start()
				.freeze();

		// The tree is attached to the director's start config and set as the scene before
		// initialize runs; the method returns this screen.
		root.attachTo(Director.startConfig);
		Director.setScene(root);
		initialize();
		return this;
	}
}
