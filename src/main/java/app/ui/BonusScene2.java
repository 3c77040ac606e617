/*
 * Builds a scene from a tinted group, a group of four timed sprites and a fade under a mask with
 * six flash layers, all wrapped in a lens, followed by a fade and a vignette. The combined node
 * goes to the transition output and is shown before setupScene runs.
 */
package app.ui;

public final class BonusScene2 extends Scene {
	public BonusScene2(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		root = NodeUtil.combineNodes(
			ActorBuilder
				.create()
				.group()
					.add(tint(1, .4f))
				.endGroup()
				.group()
					.add(sprite((byte)2, (short)1422, 1, 16, 0, .9375f, spriteMode))
					.add(sprite((byte)2, (short)1420, 2, 16, 0, .78125f, spriteMode))
					.add(sprite((byte)2, (short)1422, 1, 16, 133.33333f, .9375f, spriteMode))
					.add(sprite((byte)2, (short)1420, 2, 16, 133.33333f, .78125f, spriteMode))
					.add(fade(16, 1))
					.mask(maskLayer(431))
					.add(flash(-1, 431, 0, 11, 8, .5f))
					.add(flash(-1, 431, 1, 11, 8, .5f))
					.add(flash(-1, 431, 2, 11, 8, .5f))
					.add(flash(-1, 431, 3, 11, 8, .5f))
					.add(flash(-1, 431, 4, 11, 8, .5f))
					.add(flash(-1, 431, 5, 11, 8, .5f))
				, lens(16, 2, 1, .016f, .048f, -.19995117f, .19995117f))
				.add(fade(16, 0))
				.add(vignette(.4f))
				.endGroup()
				.group()
			.endGroup();
		// The output and show calls come first, so the node is already displayed when setupScene
		// runs.
		root.setOutput(Director.transition);
		Director.show(root);
		setupScene();
		return this;
	}
}
