/*
 * Builds this scene's node tree from a pulse actor, two sprites and four tints that all pass color
 * value 410, blended in nested pairs with weights 0.2 and 1, and topped with a glow. It then puts
 * the root on the Director's default layer, attaches it and initializes.
 */
package app.ui;

/**
 * Layout screen A.
 */
public final class LayoutScreenA extends Scene {
	
	public LayoutScreenA(final Unit3 player) {
		super(player);
	}
	
	@Override
	public Scene buildLayout() {
		
		root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(
				ActorBuilder.create().build().add(pulse(0, 0.4f)).finish().build()
					.add(makeSprite((byte) 2, (short) 1358, 1, 14, 0f, 0.859375f, texture))
					.add(makeSprite((byte) 2, (short) 1471, 2, 14, 750f, 0.859375f, texture))
					.tint(colorOf(410))
					.add(makeTint(-1, 410, 2, 9, 8, 0.3499756f)),
				makeTint(-1, 410, 0, 9, 8, 0.5f), 0.2f
			), makeTint(-1, 410, 1, 9, 8, 0.5f), 1f), makeTint(-1, 410, 3, 9, 8, 0.5f))
				.add(makeGlow(0.4f))
				.finish()
			.build()
			.finish();
		
		root.setLayer(Director.defaultLayer);
		Director.attach(root);
		initialize();
		
		return this;
	}
}
