/*
 * Builds an intro scene as a blend, at factor 1.6, of a tinted group and a sprite sequence that
 * includes a viewport change and a masked colorize layer with a flash. A second tint follows, with
 * four more sprites, a flash and a fade, all wrapped in a lens. A final fade and vignette close
 * the scene, and the result is shown through the transition output.
 */
package app.ui;

public final class IntroScene7 extends Scene {
	public IntroScene7(Unit3 config) {
		super(config);
	}
	
	@Override
	public final Scene build() {
		root = NodeUtil.combineNodes(
			NodeBlend.blend(ActorBuilder.create()
				.group()
					.add(tint(0, .4f))
				.endGroup()
				.group()
					.add(sprite((byte)2, (short)1413, 1, 14, 0, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1412, 2, 14, 166.66667f, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1414, 1, 14, 333.33334f, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1376, 2, 14, 1166.6666f, 0, spriteMode))
					.add(viewport(2, 1, 480f, 640f))
					.add(sprite((byte)2, (short)1415, 1, 16, 1166.6666f, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1415, 2, 16, 1416.6666f, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1415, 1, 16, 1500, .78125f, spriteMode))
					.mask(maskLayer(518))
					.add(colorize(518, 0, 9, 11, .5f, 0))
				, flash(-1, 518, 1, 9, 8, .5f), 1.6f)
				.add(tint(1, .4f))
					.add(sprite((byte)2, (short)1420, 2, 16, 0, .859375f, spriteMode))
					.add(sprite((byte)2, (short)1420, 2, 16, 83.333336f, .859375f, spriteMode))
					.add(sprite((byte)2, (short)1420, 1, 16, 166.66667f, .859375f, spriteMode))
					.add(sprite((byte)2, (short)1420, 1, 16, 250, .859375f, spriteMode))
					.add(flash(-1, 518, 2, 11, 8, .5f))
					.add(fade(16, 1))
			, lens(16, 2, 4, .016f, .032f, -.19995117f, .19995117f))
				.add(fade(16, 0))
				.add(vignette(.4f))
				.endGroup()
				.group()
			.endGroup();
		// Routing and showing come before setupScene, so the whole node tree is on screen before
		// scene setup runs.
		root.setOutput(Director.transition);
		Director.show(root);
		setupScene();
		return this;
	}
}
