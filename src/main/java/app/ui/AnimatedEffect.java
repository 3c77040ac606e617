/*
 * Builds a one-shot effect scene for a unit: buildEffect assembles an actor tree, makes it the
 * root with a fade transition, passes it to the director and initializes before returning this
 * scene.
 */
package app.ui;

public final class AnimatedEffect extends Scene {
	public AnimatedEffect(Unit3 user) {
		super(user);
	}

	@Override
	public final Scene buildEffect() {
		// Ramps run 0.0 to 0.8125 before the groups and back to 0.0 after, both with step 0.025;
		// the 520 duration recurs in all three flares.
		final ActorBuilder projectile = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create()
			.beginGroup()
			.add(ramp(4, 0, 0.0F, 0.8125F, 0.025F))
			.setTiming(fadeTiming(0, false))
			.add(emitter(0, 0.4F))
			.endGroup()
			.beginGroup()
			.add(spawn((byte) 2, (short) 1509, 1, 14, 0.0F, 0.546875F, this.texture))
			.add(spawn((byte) 2, (short) 1434, 2, 14, 0.0F, 0.9921875F, this.texture))
			.setTiming(setDuration(520))
			.add(flare(-1, 520, 0, 9, 8, 0.5F))
			.add(flare(-1, 520, 1, 9, 8, 0.5F)),
				flare(-1, 520, 2, 9, 8, 0.5F))
			.add(colorShift(0.4F))
			.setTiming(fadeTiming(0, true)),
				ramp(4, 0, 0.8125F, 0.0F, 0.025F));

		this.root = projectile;
		this.root.setTransition(Director.fadeTransition);
		Director.setScene(this.root);
		this.initialize();
		return this;
	}

}
