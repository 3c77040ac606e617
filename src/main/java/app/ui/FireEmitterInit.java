/*
 * Builds an effect scene by chaining builder calls into one root node, then starts it playing
 * through Director and returns this same scene.
 */
package app.ui;

public final class FireEmitterInit extends Scene {

	public FireEmitterInit(Unit3 params) {
		super(params);
	}

	@Override
	public final Scene build() {
		// Two fade(4, 0, ...) pairs run from 0.0 to 0.9375 and back, and ramps 14 and 16 are set
		// to 1 near the start and back to 0 at the end, with ramp 16 reset after a 0.6 delay.
		root = create(combineNodes(blend(combineNodes(
				ActorBuilder.create().open().with(pulse(0, 0.6F)).close().open().with(ramp(14, 1)).with(ramp(16, 1)),
				fade(4, 0, 0.0F, 0.9375F, 0.05F)).attach(arc(31)).attach(lane(2, true))
						.close().open().with(fade(4, 0, 0.9375F, 0.0F, 0.05F))
						.attach(lane(1, false)).attach(lane(0, false)),
				spawn((byte) 2, (short) 1505, 1, 14, 0.0F, 0.8984375F, texture),
				1.0F),
				fade(4, 0, 0.0F, 0.9375F, 0.05F)).with(fade(4, 0, 0.9375F, 0.0F, 0.05F))
						.attach(lane(1, true)).attach(lane(0, true)).attach(lane(2, false))
						.with(ramp(14, 0)).delay(0.6F).with(ramp(16, 0)).close().open().close());
		// The root is bound to the default target before Director.play receives it, and
		// finishBuild runs only after play.
		this.root.bindTo(Director.defaultTarget);
		Director.play(this.root);
		this.finishBuild();
		return this;
	}
}
