/*
 * Chains one animation timeline, places it in the shared timeline field, attaches it to the
 * director's stage, plays it and starts the scene, then returns itself.
 */
package app.ui;

public final class StageTwoScreen extends Scene {
	public StageTwoScreen(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene buildScene() {
		// In call order: fades target 0, moves sprite 1 twice with effect cues, preloads animation
		// 569 and plays part 0. It then oscillates layer 14, waits 24 frames, fades in sprites 3
		// and 2 and shows sprite 2. After that it moves sprite 0, fades target 1, plays parts 1
		// and 2, and hides sprites 0 and 1. The last group fades sprite 3 out and back in around a
		// colorFromRgb15(0) flash on layer 16, shows sprites 0 and 1, flashes back, fades sprite 2
		// out and ends with a 0.3 pause.
		ActorBuilder sequence = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginGroup().append(fadeTarget(0, 0.4f)).append(effectCue((byte) 2, (short) 1425, 1, 14, 0.0f, 0.9375f, defaultCurve)).append(effectCue((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, defaultCurve)).append(moveSprite(1, 0, 0.0f, 960.0f)).append(moveSprite(1, 1, 640.0f, 320.0f)).append(effectCue((byte) 2, (short) 1421, 2, 14, 666.6667f, 0.9375f, defaultCurve)).append(effectCue((byte) 2, (short) 1421, 2, 14, 833.3333f, 0.3125f, defaultCurve)).appendParallel(preloadAnimation(569)), animationPart(-1, 569, 0, 9, 8, 0.5f), 0.6f).append(oscillate(14, 2, 1, 0.032f, 0.048f, 1.0f, 0.0f)).appendParallel(waitFrames(24)).append(fadeSprite(3, 0, 0.0f, 0.8125f, 0.025f)).appendParallel(showSprite(2, true)), fadeSprite(2, 0, 0.0f, 0.8125f, 0.05f)).append(effectCue((byte) 2, (short) 1425, 0, 14, 0.0f, 0.9921875f, defaultCurve)).append(moveSprite(0, 0, 0.0f, 960.0f)).append(effectCue((byte) 2, (short) 1376, 0, 16, 1000.0f, 0.0f, defaultCurve)).append(fadeTarget(1, 0.4f)).append(effectCue((byte) 2, (short) 1505, 2, 16, 833.3333f, 0.9375f, defaultCurve)).append(effectCue((byte) 2, (short) 1475, 1, 16, 833.3333f, 0.9921875f, defaultCurve)).append(effectCue((byte) 2, (short) 1475, 1, 16, 1083.3334f, 0.46875f, defaultCurve)).append(effectCue((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.15625f, defaultCurve)).append(animationPart(-1, 569, 1, 11, 8, 0.5f)), animationPart(-1, 569, 2, 11, 8, 0.5f), 0.6f).appendParallel(showSprite(0, false)).appendParallel(showSprite(1, false)).endGroup().endGroup().endGroup().beginGroup(), fadeSprite(3, 0, 0.8125f, 0.0f, 0.075f), 0.04f).append(flashColor(16, 0.25f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(0))), oscillate(16, 2, 2, 0.016f, 0.032f, 0.30004883f, 0.0f)), fadeSprite(3, 0, 0.0f, 0.8125f, 0.025f)).appendParallel(showSprite(0, true)).appendParallel(showSprite(1, true)).append(flashColor(16, 0.25f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(0))).append(fadeSprite(2, 0, 0.8125f, 0.0f, 0.025f)).append(trailingPause(0.3f)).endGroup().beginGroup().endGroup();
		timeline = sequence;
		sequence.attachTo(Director.stage);
		Director.play(timeline);
		this.start();
		return this;
	}
}
