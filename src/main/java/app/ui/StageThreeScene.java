/*
 * Builds the scene as an actor tree in which emitters and flashes on layer 199 are layered in
 * rounds through NodeBlend.blend, each round joined to a line burst. A later group holds wave 0
 * scaled by 0.6. The finished tree is themed, shown by Director and set up before the scene is
 * returned.
 */
package app.ui;

public final class StageThreeScene extends Scene {

	public StageThreeScene (Unit3 texture) {
		super(texture);
	}

	@Override
	public final Scene build () {
		// The innermost blend receives the pulse ring group and the first emitter pair; each outer
		// blend takes the previous result, one lineBurst and a value rising by 0.4 from 0.4 to
		// 1.2. The last round adds its lineBurst directly instead of through a blend, adds wave 1,
		// and then closes three groups at once.
		root = NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginGroup() //
				.add(pulseRing(0, 0.6f)) //
				.endGroup().beginGroup() //
				.add(spawnEmitter((byte)2, (short)1420, 1, 16, 0, 0.9375f, texture)) //
				.add(spawnEmitter((byte)2, (short)1420, 2, 16, 250, 0.9375f, texture)) //
				.setLayer(layer(199)) //
				.add(flash(-1, 199, 0, 11, 8, 0.4f)) //
				.add(flash(-1, 199, 2, 11, 8, 0.4f)), //
				lineBurst(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 0.4f) //
				.add(spawnEmitter((byte)2, (short)1420, 2, 16, 0, 0.9375f, texture)) //
				.add(spawnEmitter((byte)2, (short)1420, 1, 16, 166.66667f, 0.9375f, texture)) //
				.add(flash(-1, 199, 0, 11, 8, 0.525f)) //
				.add(flash(-1, 199, 1, 11, 8, 0.525f)), //
				lineBurst(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 0.8f) //
			.add(spawnEmitter((byte)2, (short)1420, 1, 16, 0, 0.9375f, texture)) //
			.add(spawnEmitter((byte)2, (short)1420, 2, 16, 500, 0.9375f, texture)) //
			.add(flash(-1, 199, 0, 11, 8, 0.275f)) //
			.add(flash(-1, 199, 2, 11, 8, 0.275f)), //
			lineBurst(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 1.2f) //
			.add(spawnEmitter((byte)2, (short)1420, 2, 16, 0, 0.9375f, texture)) //
			.add(flash(-1, 199, 0, 11, 8, 0.4f)) //
			.add(flash(-1, 199, 1, 11, 8, 0.4f)) //
			.add(lineBurst(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)) //
			.add(wave(16, 1)) //
			.endGroup().endGroup().endGroup().beginGroup() //
			.add(wave(16, 0)) //
			.scale(0.6f) //
			.endGroup().beginGroup() //
			.endGroup();
		// The theme is set before Director.show receives the root.
		root.setTheme(Director.theme);
		Director.show(root);
		this.finishSetup();
		return this;
	}
}
