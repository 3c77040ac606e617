/*
 * Builds a looping spark effect scene for a unit: buildEffect assembles a chained actor tree,
 * makes it the root with a fade transition, passes it to the director and initializes before
 * returning this scene.
 */
package app.ui;

public final class SparkEffect2 extends Scene {
	public SparkEffect2(Unit3 user) {
		super(user);
	}

	@Override
	public final Scene buildEffect() {
		// The chain starts from 0.6, loops and is scaled by 0.52; the 207 given to setDuration
		// matches the flare and color calls.
		final ActorBuilder failure = NodeUtil.combineNodes(ChainHelper.createChain(0.6F)
				.add(fade(16, 1))
				.add(sparkle(14, 2, 6, 0.0F, 0.048F, 0.0F, 0.19995117F))
				.add(delay(false, 0.0F))
				.add(delay(false, 200.0F))
				.setTiming(setDuration(207))
				.add(flare(-1, 207, 0, 9, 11, 0.5F))
				.add(color(207, 1, 9, 11, 0.5F, 2160.0F))
				.add(glow(16, 2, 8, 0.016F, 0.016F, 0.30004883F, 0.0F))
				.add(emitter(1, 0.65F))
				.loop()
				.scale(0.52F)
				.beginGroup(),
					glow(16, 1, 1, 0.016F, 0.256F, -30.0F, 0.0F))
				.add(colorShift(0.4F))
				.add(fade(16, 0))
				.endGroup()
				.beginGroup()
				.endGroup()
				.beginGroup()
				.endGroup();


		this.root = failure;
		this.root.setTransition(Director.fadeTransition);
		Director.setScene(this.root);
		this.initialize();
		return this;
	}
}
