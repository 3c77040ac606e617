/*
 * Builds a layered timeline of sprite, fade, effect, orbit and pause steps for the owner unit,
 * then attaches it under Director.root, plays it and starts the scene.
 */
package app.ui;

public final class SpawnStage extends Scene {
	public SpawnStage(Unit3 factory) {
		super(factory);
	}

	@Override
	public final Scene build() {
		// Read from the innermost call outward: three spriteSteps and fadeStep(1) lead into
		// effectStep(559), blended with orbit steps at 0.06 to 0.30, then fadeStep(0), one more at
		// 0.36 and a combined orbit. A second series with the last two orbit numbers swapped
		// follows at 0.06 and 0.12, then matching spriteSteps and fadeStep(1). After a 0.18 delay
		// come blends at 0.24 and 0.3, a final orbit and a quarter pause.
		timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginGroup().add(spriteStep((byte) 2, (short) 1473, 1, 16, 0.0f, 0.5078125f, owner)).add(spriteStep((byte) 2, (short) 1452, 2, 14, 666.6667f, 0.9375f, owner)).add(spriteStep((byte) 2, (short) 1452, 1, 16, 750.0f, 0.9375f, owner)).add(fadeStep(1, 1f / 4)).then(effectStep(559)), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.06f), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.12f), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.18f), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.24f), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.30f).add(fadeStep(0, 1f / 4)), orbitStep(559, 0, 11, 9, 0.5f, 360.0f), 0.36f), orbitStep(559, 0, 11, 9, 0.5f, 360.0f)), orbitStep(559, 0, 9, 11, 0.5f, 360.0f), 0.06f), orbitStep(559, 0, 9, 11, 0.5f, 360.0f), 0.12f).add(orbitStep(559, 0, 9, 11, 0.5f, 360.0f)).add(spriteStep((byte) 2, (short) 1471, 1, 14, 0.0f, 0.5078125f, owner)).add(spriteStep((byte) 2, (short) 1452, 2, 16, 666.6667f, 0.9375f, owner)).add(spriteStep((byte) 2, (short) 1452, 1, 14, 750.0f, 0.9375f, owner)).add(fadeStep(1, 1f / 4)).endGroup().endGroup().next().delay(0.18f).beginGroup(), orbitStep(559, 0, 9, 11, 0.5f, 360.0f), 0.24f), orbitStep(559, 0, 9, 11, 0.5f, 360.0f), 0.3f), orbitStep(559, 0, 9, 11, 0.5f, 360.0f)).add(pauseStep(1f / 4)).endGroup().beginGroup().endGroup();

		timeline.attachTo(Director.root);
		Director.play(timeline);
		start();

		return this;
	}
}
