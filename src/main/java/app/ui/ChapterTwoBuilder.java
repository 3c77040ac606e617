/*
 * Builds this chapter's animation as one ActorBuilder tree, attaches it to the stage, plays it and
 * finishes the build, returning this scene.
 */
package app.ui;

public final class ChapterTwoBuilder extends Scene {
	public ChapterTwoBuilder(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		// Groups open in this order: a 0.25 fade step; cues, timed steps and sprite 580 frames 0–4
		// ending with layer 16 on; a fade, an orbit motion and a cue, combined with a timed step;
		// then layer 16 off and a closing fade.
		rootBuilder = NodeUtil.combineNodes(ActorBuilder.create().group().append(fadeStep(0, 0.25F)).end().group().append(cue((byte)2, (short)1572, 1, 14, 0.0F, 0.9375F, cueTarget)).append(cue((byte)2, (short)1572, 1, 14, 833.3333F, 0.546875F, cueTarget)).append(cue((byte)2, (short)1450, 2, 14, 0.0F, 0.625F, cueTarget)).append(timedStep(2, 0, 0.0F, 1440.0F)).append(cue((byte)2, (short)1376, 2, 14, 1250.0F, 0.0F, cueTarget)).withSource(sprite(580)).append(spriteFrame(-1, 580, 0, 9, 8, 0.5F)).append(spriteFrame(-1, 580, 1, 9, 8, 0.5F)).append(spriteFrame(-1, 580, 2, 9, 8, 0.5F)).append(spriteFrame(-1, 580, 3, 9, 8, 0.5F)).append(spriteFrame(-1, 580, 4, 9, 8, 0.5F)).append(layerToggle(16, 1)).end().group().append(fadeStep(1, 0.25F)).append(orbitMotion(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).append(cue((byte)2, (short)1728, 1, 16, 0.0F, 0.9375F, cueTarget)), timedStep(1, 1, 320.0F, 480.0F)).append(layerToggle(16, 0)).append(closingFade(0.25F)).end().group().end();
		rootBuilder.attachTo(Director.stage);
		Director.play(rootBuilder);
		finishBuild();
		return this;
	}

}
