/*
 * Builds a shorter timeline of the same kind, then attaches, plays and starts it like SpawnStage.
 */
package app.ui;

public final class SpawnStageAlt extends Scene {
	public SpawnStageAlt(Unit3 factory) {
		super(factory);
	}

	@Override
	public final Scene build() {
		// After a leading fadeStep and two spriteSteps, effectStep(329) carries four particleSteps
		// numbered 0 to 3, and layerStep(16, 1) is combined with a shake; layerStep(16, 0) follows
		// the pause.
		timeline = NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(fadeStep(1, 2 / 5f)).endGroup().beginGroup().add(spriteStep((byte) 2, (short) 1725, 2, 16, 100.0f, 55f / 64, owner))
						 .add(spriteStep((byte) 2, (short) 1420, 1, 16, 500f / 3, 15f / 32, owner)).then(effectStep(329))
						 .add(particleStep(-1, 329, 0, 11, 8, 0.5f)).add(particleStep(-1, 329, 1, 11, 8, 0.5f))
						 .add(particleStep(-1, 329, 2, 11, 8, 0.5f)).add(particleStep(-1, 329, 3, 11, 8, 0.5f))
						 .add(layerStep(16, 1)), shakeStep(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).add(pauseStep(2 / 5f))
						 .add(layerStep(16, 0)).endGroup().beginGroup().endGroup();

		timeline.attachTo(Director.root);
		Director.play(timeline);
		start();

		return this;
	}
}
