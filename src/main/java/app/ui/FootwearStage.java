/*
 * Builds the exit animation graph for a unit. Two nested branches each add two tweens, three
 * layers of texture 633 and a wave, and the result is closed with a zoom. The finished root is
 * stored, connected to Director.mixer and registered before initialize runs. The method returns
 * the same scene.
 */
package app.ui;

public final class FootwearStage extends Scene {
	public FootwearStage(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene exit() {
		ActorBuilder root = NodeUtil.combineNodes(
			NodeUtil.combineNodes(
				ActorBuilder.create()
					.wrap()
					.add(
						tween((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, this.unit))
					.add(
						tween(
							(byte) 2, (short) 1475, 2, 16, 0.0f, 0.234375f, this.unit))
					.withTexture(texture(633))
					.add(layer(-1, 633, 1, 11, 8, 0.5f))
					.add(layer(-1, 633, 4, 11, 8, 0.5f))
					.add(layer(-1, 633, 5, 11, 8, 0.5f))
					.add(zoom(16, 1)),
				wave(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
				.add(
					tween(
						(byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, this.unit))
				.add(
					tween((byte) 2, (short) 1475, 2, 16, 0.0f, 0.234375f, this.unit))
				.add(layer(-1, 633, 0, 11, 8, 0.5f))
				.add(layer(-1, 633, 2, 11, 8, 0.5f))
				.add(layer(-1, 633, 3, 11, 8, 0.5f)),
			wave(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
			.add(zoom(16, 0))
			.end()
			.wrap()
			.end();
		this.root = root;
		root.connect(Director.mixer);
		Director.register(this.root);
		this.initialize();
		return this;
	}
}
