/*
 * Assembles one animation timeline, keeps it in the shared timeline field, attaches it to the
 * director's stage, plays it and starts the scene before returning itself.
 */
package app.ui;

public final class StageThreeScreen extends Scene {
	public StageThreeScreen(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene buildScene() {
		// In call order: fades target 0, raises layer 14 with oscillation, and moves sprites 1 and
		// 2 with effect cues. It then fades target 1, fades in sprite 2, spawns from animation
		// 390, blinks sprite 2 and shows it alone. Next it plays parts 0 to 2 with layer 16 raised
		// and oscillating, then shows sprites 0 and 1 again. Finally it fades sprite 2 out, clears
		// layers 14 and 16 and ends with a 0.4 pause.
		ActorBuilder sequence = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().append(fadeTarget(0, 0.4f)).append(layerState(14, 1)).append(oscillate(14, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f)).append(effectCue((byte) 2, (short) 1450, 1, 14, 0.0f, 0.859375f, defaultCurve)).append(effectCue((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, defaultCurve)).append(moveSprite(1, 0, 0.0f, 800.0f)).append(effectCue((byte) 2, (short) 1407, 2, 14, 666.6667f, 0.9375f, defaultCurve)).append(effectCue((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, defaultCurve)), moveSprite(2, 0, 640.0f, 480.0f)).append(oscillate(14, 2, 1, 0.016f, 0.064f, 2.0f, 0.0f)).append(fadeTarget(1, 0.55f)).append(fadeSprite(2, 0, 0.0f, 0.8125f, 0.05f)).appendParallel(preloadAnimation(390)).append(spawnAnimation(390, 3, 9, 11, 0.5f, 192.0f)), spawnAnimation(390, 4, 9, 11, 0.5f, 192.0f), 0.32f).appendParallel(waitFrames(1)).append(blinkSprite(2, 0, 4, 0.016f)).appendParallel(showSprite(2, true)).appendParallel(showSprite(0, false)).appendParallel(showSprite(1, false)).append(effectCue((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, defaultCurve)).append(animationPart(-1, 390, 0, 11, 8, 0.5f)).append(animationPart(-1, 390, 1, 11, 8, 0.5f)).append(animationPart(-1, 390, 2, 11, 8, 0.5f)).append(layerState(16, 1)), oscillate(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f)).appendParallel(showSprite(1, true)).appendParallel(showSprite(0, true)).appendParallel(showSprite(2, false)).endGroup().beginGroup().append(fadeSprite(2, 0, 0.8125f, 0.0f, 0.05f)).append(layerState(14, 0)).append(layerState(16, 0)).append(trailingPause(0.4f)).endGroup().beginGroup().endGroup();
		timeline = sequence;
		sequence.attachTo(Director.stage);
		Director.play(timeline);
		this.start();
		return this;
	}
}
