/*
 * Builds and starts one long timed scene. The code nests calls, so the first step sits innermost.
 * The scene delays, switches layer 14 on and fades in. It attaches resource 626, interleaves cues
 * with timed steps and runs four sprite steps. Layer 16 then gets a colour fade in, a shake, and a
 * matching colour fade out, before both layers are switched off, the scene pauses and fades out.
 */
package app.ui;

public final class ForestLevel extends Scene {
	public ForestLevel(Unit3 d) {
		super(d);
	}

	@Override
	public final Scene build() {
		// Read this expression from the inside out. The cue-and-sprite chain is blended with
		// sprite frame 0 at 1.6F, then delayed. That result is blended with a colour fade on layer
		// 16 at 2.0F, and layer 16 is set to 1. A shake is mixed in at 2.6F, then the mirrored
		// colour fade from 0.75 back to 0 is combined. Layers 14 and 16 are reset, the scene
		// pauses, and the final fade out is combined last.
		ActorBuilder sky = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(
						NodeBlend.blend(ActorBuilder.create().beginGroup().then(delayStep(0, 0.4F))
										.then(setLayerState(14, 1)).then(fade(4, 0, 0.0F, 0.75F, 0.05F)).attach(resource(626))
										.then(cue((byte)2, (short)1445, 1, 14, 0.0F, 0.859375F, cueTarget))
										.then(cue((byte)2, (short)1376, 1, 14, 1500.0F, 0.0F, cueTarget))
										.then(timedStep(1, 0, 0.0F, 1440.0F))
										.then(cue((byte)2, (short)1963, 2, 14, 1500.0F, 0.78125F, cueTarget))
										.then(cue((byte)2, (short)1376, 2, 14, 2833.3333F, 0.0F, cueTarget))
										.then(timedStep(2, 1, 2240.0F, 480.0F))
										.then(cue((byte)2, (short)1407, 1, 14, 1500.0F, 0.8984375F, cueTarget))
										.then(cue((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, cueTarget))
										.then(timedStep(1, 0, 0.0F, 1440.0F))
										.then(timedStep(1, 1, 2240.0F, 480.0F)).then(spriteStep(-1, 626, 1, 9, 8, 0.5F))
										.then(spriteStep(-1, 626, 2, 9, 8, 0.5F)).then(spriteStep(-1, 626, 3, 9, 8, 0.5F))
										.then(spriteStep(-1, 626, 4, 9, 8, 0.5F)), spriteStep(-1, 626, 0, 9, 11, 0.5F), 1.6F)
										.then(delayStep(1, 0.8F)), colorFade(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(13311)), 2.0F)
								.then(setLayerState(16, 1)),
								shakeStep(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.6F),
								colorFade(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(13311))).then(setLayerState(14, 0))
						.then(setLayerState(16, 0)).then(pauseStep(0.4F)), fade(4, 0, 0.75F, 0.0F, 0.05F));
		// The whole chain becomes the timeline, which is bound to the stage before it starts
		// playing.
		this.timeline = sky;
		this.timeline.bindTo(Director.stage);
		Director.play(this.timeline);
		this.activate();
		return this;
	}
}
