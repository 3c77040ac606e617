/*
 * Builds one chained animation timeline and stores it in the shared timeline field. It then
 * attaches the timeline to the director's stage, plays it, starts the scene and returns itself.
 */
package app.ui;

public final class IntroScreen extends Scene {
	public IntroScreen(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene buildScene() {
		// In call order: preloads animation 660 and spawns from it four times with effect cues,
		// fades target 1 and turns layer 18 on. After a 0.46 pause it plays animation parts with
		// layer 16 set and shaken, then resets layer 16, turns layer 18 off and ends with a 0.4
		// pause.
		ActorBuilder sequence = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6f).appendParallel(preloadAnimation(660)).append(spawnAnimation(660, 2, 9, 11, 0.5f, 480.0f)), effectCue((byte) 2, (short) 1434, 2, 16, 0.0f, 0.9921875f, defaultCurve), 0.02f).append(spawnAnimation(660, 2, 9, 11, 0.5f, 480.0f)), effectCue((byte) 2, (short) 1382, 1, 16, 0.0f, 0.9921875f, defaultCurve), 0.04f).append(fadeTarget(1, 0.6f)), spawnAnimation(660, 2, 9, 11, 0.5f, 480.0f), 0.06f).append(spawnAnimation(660, 2, 9, 11, 0.5f, 480.0f)).appendParallel(toggleLayer(18, true)).endGroup().endGroup().nextStep().pause(0.46f).beginGroup().append(animationPart(-1, 660, 4, 11, 8, 0.5f)).append(animationPart(-1, 660, 3, 11, 8, 0.5f)), animationPart(-1, 660, 6, 11, 8, 0.75f), 0.54f).append(layerState(16, 1)).append(shakeLayer(16, 2, 1, 0.0f, 0.128f, 0.100097656f, -0.30004883f)).append(animationPart(-1, 660, 0, 11, 8, 0.125f)).append(animationPart(-1, 660, 5, 11, 8, 0.5f)).append(effectCue((byte) 2, (short) 1446, 1, 16, 0.0f, 0.546875f, defaultCurve)), animationPart(-1, 660, 1, 11, 8, 0.125f)).append(layerState(16, 0)).appendParallel(toggleLayer(18, false)).append(trailingPause(0.4f)).endGroup().beginGroup().endGroup();
		timeline = sequence;
		sequence.attachTo(Director.stage);
		Director.play(timeline);
		this.start();
		return this;
	}
}
