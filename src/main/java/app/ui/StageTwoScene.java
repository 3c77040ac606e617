/*
 * Builds the scene as an actor tree: a pulse ring group, then one group of emitters, a moveBy and
 * three flashes on layer 562, joined once with a line burst, followed by a camera shake and wave
 * 0. The tree is themed, shown and set up before being returned.
 */
package app.ui;

public final class StageTwoScene extends Scene {

	public StageTwoScene (Unit3 texture) {
		super(texture);
	}

	@Override
	public final Scene build () {
		// The builder is frozen, scaled by 0.6 and opens a new group before combineNodes joins it
		// to the single lineBurst.
		root = NodeUtil.combineNodes(ActorBuilder.create().beginGroup() //
			.add(pulseRing(1, 0.4f)) //
			.endGroup().beginGroup() //
			.add(spawnEmitter((byte)2, (short)1471, 1, 16, 0, 0.859375f, texture)) //
			.add(moveBy(1, 0, 0, 1280)) //
			.add(spawnEmitter((byte)2, (short)1424, 2, 16, 666.6667f, 0.9375f, texture)) //
			.add(spawnEmitter((byte)2, (short)1469, 1, 16, 666.6667f, 0.78125f, texture)) //
			.setLayer(layer(562)) //
			.add(flash(-1, 562, 0, 11, 8, 0.5f)) //
			.add(flash(-1, 562, 1, 11, 8, 0.5f)) //
			.add(flash(-1, 562, 2, 11, 8, 0.5f)) //
			.add(wave(16, 1)) //
			.freeze() //
			.scale(0.6f) //
			.beginGroup(), lineBurst(16, 2, 3, 0.016f, 0.032f, 0.19995117f, -0.19995117f)) //
			.add(cameraShake(0.4f)) //
			.add(wave(16, 0)) //
			.endGroup().beginGroup() //
			.endGroup();
		root.setTheme(Director.theme);
		Director.show(root);
		this.finishSetup();
		return this;
	}
}
