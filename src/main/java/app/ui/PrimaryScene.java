/*
 * Scene whose build assembles one step timeline, aims it at the director's stage, schedules it and
 * starts the scene, returning itself for chaining.
 */
package app.ui;

public final class PrimaryScene extends Scene {

	public PrimaryScene(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		// stateStep(14, 1) is pushed before the motionStep merged in by combineNodes and
		// stateStep(14, 0) after it, so the chain's order matters.
		ActorBuilder builder = NodeUtil.combineNodes(ActorBuilder.create().begin().push(pauseStep(0, 0.6F)).push(resourceStep((byte) 2, (short) 1417, 1, 16, 0.0F, 0.9375F, mirrored)).push(resourceStep((byte) 2, (short) 1418, 2, 16, 0.0F, 0.859375F, mirrored)).push(resourceStep((byte) 2, (short) 1376, 1, 16, 1833.3334F, 0.0F, mirrored)).push(resourceStep((byte) 2, (short) 1376, 2, 16, 1833.3334F, 0.0F, mirrored)).push(positionStep(1, 1, 960.0F, 800.0F)).push(positionStep(2, 1, 960.0F, 800.0F)).push(stateStep(14, 1)), motionStep(16, 2, 12, 0.032F, 0.016F, 0.30004883F, 0.30004883F)).push(stateStep(14, 0)).delay(0.6F).end().begin().end();
		timeline = builder;
		builder.setTarget(Director.stage);
		Director.schedule(timeline);
		start();
		return this;
	}
}
