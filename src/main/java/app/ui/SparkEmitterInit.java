/*
 * Builds an effect scene from nested combine and blend calls that join a chain of texture spawns,
 * a cycling element, several flares, a burst and a lightning node, followed by a tint. The
 * finished root is bound to Director's default target and played, and finishBuild runs before the
 * scene returns itself.
 */
package app.ui;

public final class SparkEmitterInit extends Scene {

	public SparkEmitterInit(Unit3 params) {
		super(params);
	}

	@Override
	public final Scene build() {
		// ramp(16, 1) is added inside the combined branch and ramp(16, 0) at the very end, the
		// same on-then-off pair that FireEmitterInit uses.
		root = create(combineNodes(
				combine(combine(
						blend(createChain(0.6F).with(spawn((byte) 2, (short) 1426,
								1, 16, 0.0F, 0.9375F, texture)).attach(cache(273)),
								cycle(273, 0, 9, 11, 0.5F,
										360.0F),
								0.4F).with(pulse(1, 0.4F))
												.with(spawn((byte) 2,
														(short) 1426, 1, 16, 333.33334F, 0.9375F,
														texture))
												.with(spawn((byte) 2,
														(short) 1407, 2, 16, 333.33334F, 0.625F, texture))
												.with(spawn((byte) 2,
														(short) 1376, 2, 16, 1500.0F, 0.0F,
														texture))
												.with(burst(2, 1, 480.0F, 960.0F)),
								flare(-1, 273, 1, 11, 8, 0.5F), 0.52F),
								flare(-1, 273, 1, 11, 8, 0.5F), 0.62F)
										.with(flare(-1, 273, 1, 11, 8, 0.25F))
										.with(ramp(16, 1)),
								lightning(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).with(tint(0.4F))
										.with(ramp(16, 0)).close().open().close());
		this.root.bindTo(Director.defaultTarget);
		Director.play(this.root);
		this.finishBuild();
		return this;
	}

}
