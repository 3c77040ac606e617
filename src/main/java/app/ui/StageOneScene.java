/*
 * Builds the scene as an actor tree: an opening group with a pulse ring, then a group of emitters,
 * flashes and waves joined three times with a line burst, and an empty last group. The finished
 * tree is themed, shown by Director and set up before the scene is returned.
 */
package app.ui;

public final class StageOneScene extends Scene {

	public StageOneScene (Unit3 texture) {
		super(texture);
	}

	@Override
	public final Scene build () {
		// Each combineNodes call joins the builder so far with one lineBurst, and the emitter and
		// flash pair added after it forms the next round. Only the innermost round sets layer 314
		// and adds wave 1; the outermost round ends with a camera shake and wave 0.
		root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().beginGroup() //
			.add(pulseRing(0, 0.4f)) //
			.endGroup().beginGroup() //
			.add(spawnEmitter((byte)2, (short)1502, 1, 14, 300, 0.9375f, texture)) //
			.add(spawnEmitter((byte)2, (short)1452, 2, 14, 300, 0.703125f, texture)) //
			.setLayer(layer(314)) //
			.add(wave(14, 1)) //
			.add(flash(-1, 314, 0, 9, 8, 0)) //
			.add(flash(-1, 314, 1, 9, 8, 0)), //
			lineBurst(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f)) //
			.add(spawnEmitter((byte)2, (short)1502, 1, 14, 300, 0.9375f, texture)) //
			.add(spawnEmitter((byte)2, (short)1452, 2, 14, 300, 0.703125f, texture)) //
			.add(flash(-1, 314, 0, 9, 8, 0)) //
			.add(flash(-1, 314, 1, 9, 8, 0)), //
			lineBurst(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f)) //
			.add(spawnEmitter((byte)2, (short)1502, 1, 14, 300, 0.9375f, texture)) //
			.add(spawnEmitter((byte)2, (short)1452, 2, 14, 300, 0.703125f, texture)) //
			.add(flash(-1, 314, 0, 9, 8, 0)) //
			.add(flash(-1, 314, 1, 9, 8, 0)), //
			lineBurst(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f)) //
			.add(cameraShake(0.4f)) //
			.add(wave(14, 0)) //
			.endGroup().beginGroup() //
			.endGroup();

		// The theme is set before Director.show receives the root.
		root.setTheme(Director.theme);
		Director.show(root);
		this.finishSetup();
		return this;
	}
}
