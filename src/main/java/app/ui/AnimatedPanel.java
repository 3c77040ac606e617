/*
 * Builds two animation chains for a scene from one template: a sprite joined with a motion step, a
 * flash, then a delayed group holding a cue, colour and effect steps, two more sprites and a fade.
 * Both build methods store the result in chain, attach it to Director.stage and register it with
 * Director before returning this. Only buildPrimary starts the chain itself, so a caller of
 * buildSecondary must start it separately.
 */
package app.ui;

public final class AnimatedPanel extends Scene {
	public AnimatedPanel(Unit3 a) {
		super(a);
	}

	@Override
	public final Scene buildPrimary() {
		// The cue and all three effects use 334 here. The inner combineNodes joins the first
		// sprite step with the motion step before the flash is appended, and layer 16 is set to 1
		// before the effects and back to 0 after them.
		ActorBuilder built = NodeUtil.combineNodes(NodeUtil.combineNodes(ChainHelper.createChain(0.6f).append(
				spriteStep((byte) 2, (short) 1447, 1, 14, 0f, 0.859375f, actor)), motionStep(14, 2, 1, 0.016f, 0.096f, 1f, 0.0f)).append(flashStep(1, 0.4f)).beginGroup()
			.delay(0.32f).nextStep().appendCue(cueStep(334)).append(layerStep(16, 1))
			.append(colorStep(16, 0.75f, 0f, 0.75f, FixedPointUtil.colorFromRgb15(21140))).append(effectStep(-1, 334, 0, 11, 8, 0.5f)).append(effectStep(-1, 334, 1, 11, 8, 0.5f)).append(effectStep(-1, 334, 2, 11, 8, 0.5f))
			.append(spriteStep((byte) 2, (short) 1478, 1, 16, 0f, 0.8984375f, actor)), spriteStep((byte) 2, (short) 1420, 2, 16, 0f, 0.703125f, actor)).append(colorStep(16, 0.75f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(21140)))
			.append(layerStep(16, 0)).append(fadeStep(0.4f)).endGroup().nextStep().endGroup();
		// Assigned first so the register call below receives this chain.
		chain = built;
		built.attachTo(Director.stage);
		Director.register(chain);
		this.startChain();
		return this;
	}

	@Override
	public final Scene buildSecondary() {
		// Follows the same sequence as buildPrimary, but uses cue 335 and effect indices 0, 2 and
		// 3. It adds a 0.4 delay, then two further sprites, a burst blended in at 0.8, a drift
		// blended in at 1.4 and a 0.6 fade.
		ActorBuilder built = NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(NodeUtil.combineNodes(ChainHelper.createChain(0.6f).append(spriteStep((byte) 2, (short) 1447, 1, 14, 0f, 0.859375f, actor)),
				motionStep(14, 2, 1, 0.016f, 0.096f, 1f, 0.0f)).append(flashStep(1, 0.4f)).beginGroup().delay(0.32f).nextStep().appendCue(cueStep(335)).append(layerStep(16, 1)).append(
				colorStep(16, 0.75f, 0f, 0.75f, FixedPointUtil.colorFromRgb15(21140))).append(effectStep(-1, 335, 0, 11, 8, 0.5f)).append(effectStep(-1, 335, 2, 11, 8, 0.5f)).append(
				effectStep(-1, 335, 3, 11, 8, 0.5f)).append(spriteStep((byte) 2, (short) 1478, 1, 16, 0f, 0.8984375f, actor)),
			spriteStep((byte) 2, (short) 1420, 2, 16, 0f, 0.703125f, actor)).append(colorStep(16, 0.75f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(21140))).append(layerStep(16, 0)).append(
				fadeStep(0.4f)).delay(0.4f).endGroup().nextStep().append(spriteStep((byte) 2, (short) 1510, 1, 2, 0f, 0.9375f, actor)).append(
					spriteStep((byte) 2, (short) 1358, 2, 14, 833.3333f, 0.9375f, actor)), burstStep(335, 1, 11, 9, 0.5f, 552f), 0.8f),
				driftStep(14, 2, 1, 0f, 0.064f, 0.30004883f, -0.30004883f), 1.4f).append(fadeStep(0.6f)).endGroup().endGroup().endGroup().nextStep()
					.endGroup();
		chain = built;
		built.attachTo(Director.stage);
		Director.register(chain);
		return this;
	}
}
