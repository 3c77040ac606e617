/*
 * Assembles this chapter's animation as a single ActorBuilder tree, attaches it to the director's
 * stage, starts playback and finishes the build. build returns the scene itself, so a caller can
 * install it as the current scene.
 */
package app.ui;

public final class ChapterOneBuilder extends Scene {
	public ChapterOneBuilder(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		rootBuilder = NodeUtil.combineNodes(ActorBuilder.create().group().append(fadeStep(1, 0.4F)).end().group().withSource(sprite(185)).append(spriteFrame(-1, 185, 0, 11, 8, 0.5F)).append(spriteFrame(-1, 185, 1, 11, 8, 0.5F)).append(layerToggle(14, 1)).append(spriteFrame(-1, 185, 2, 11, 8, 0.5F)).append(offsetMotion(16, 2, 1, 0.032F, 0.064F, 0.39990234F, -0.39990234F)).append(cue((byte)2, (short)1703, 1, 16, 0.0F, 0.9375F, cueTarget)), cue((byte)2, (short)1475, 2, 16, 0.0F, 0.78125F, cueTarget)).append(closingFade(0.4F)).append(layerToggle(14, 0)).end().group().end();
		rootBuilder.attachTo(Director.stage);
		Director.play(rootBuilder);
		finishBuild();
		return this;
	}

}
