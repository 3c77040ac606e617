/*
 * Builds enter and exit animation graphs for a unit's lighting effect, using unit.counter as a
 * count shared between them. enter builds and registers a graph only when the counter is zero or
 * less, then sets it to 1. Later enters just increment the counter. exit always builds a larger
 * graph from textures 512 and 285, registers it, resets the counter to 0 and initializes the
 * scene.
 */
package app.ui;

public final class LightingStage extends Scene {
	public LightingStage(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene enter() {
		Unit3 unit = this.unit;
		// An effect is already active, so only the extra entry is counted (1 becomes 2) and no
		// second graph is connected to the mixer.
		if (unit.counter > 0) {
			unit.counter = (byte) (unit.counter + 1);
			return this;
		}
		ActorBuilder root = NodeUtil.combineNodes(
			NodeBlend.blend(
				ActorBuilder.create()
					.wrap()
					.add(tint(0, 0.4f))
					.end()
					.wrap()
					.add(
						tween(
							(byte) 2,
							(short) 1407,
							2,
							14,
							500.0f,
							0.9375f,
							unit))
					.add(
						tween(
							(byte) 2,
							(short) 1376,
							2,
							14,
							1333.3334f,
							0.0f,
							unit))
					.add(rect(2, 0, 0.0f, 1120.0f))
					.add(rect(2, 1, 800.0f, 480.0f))
					.add(pulse(14, 3))
					.withTexture(texture(511)),
				layer(-1, 511, 0, 9, 8, 0.5f),
				0.2f),
			layer(-1, 511, 1, 9, 8, 0.5f))
			.add(alpha(0.4f))
			.end()
			.wrap()
			.end();
		this.root = root;
		root.connect(Director.mixer);
		Director.register(this.root);
		// Set only after registration, so any later enter takes the early-return path until exit
		// resets it.
		unit.counter = 1;
		return this;
	}

	@Override
	public final Scene exit() {
		// Layer 0 of texture 512 is blended at 0.4, then a wave and layer 1 are added; layer 2 is
		// blended over that at 0.2. The eight tweens that follow drive colorArea rather than the
		// unit, and their fifth argument rises in steps of about 166.67, from 166.67 to 1166.67.
		ActorBuilder root = NodeBlend.blend(
			NodeBlend.blend(
				ActorBuilder.create()
					.wrap()
					.add(tint(1, 0.4f))
					.end()
					.wrap()
					.add(
						tween(
							(byte) 2,
							(short) 1407,
							2,
							16,
							0.0f,
							0.9375f,
							this.unit))
					.add(
						tween(
							(byte) 2,
							(short) 1376,
							2,
							16,
							666.6667f,
							0.0f,
							this.unit))
					.add(
						tween(
							(byte) 2,
							(short) 1705,
							1,
							16,
							500.0f,
							0.9375f,
							this.unit))
					.add(rect(2, 0, 0.0f, 480.0f))
					.withTexture(texture(512))
					.withTexture(texture(285)),
				layer(-1, 512, 0, 11, 11, 0.25f),
				0.4f)
				.add(wave(16, 2, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f))
				.add(layer(-1, 512, 1, 11, 11, 0.5f)),
			layer(-1, 512, 2, 11, 11, 0.5f),
			0.2f)
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					2,
					16,
					166.66667f,
					0.78125f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					1,
					16,
					333.33334f,
					0.703125f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					2,
					16,
					500.0f,
					0.7421875f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					1,
					16,
					666.6667f,
					0.78125f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					2,
					16,
					833.3333f,
					0.703125f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					1,
					16,
					1000.0f,
					0.7421875f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					1,
					16,
					1166.6666f,
					0.9921875f,
					this.colorArea))
			.add(
				tween(
					(byte) 2,
					(short) 1475,
					2,
					16,
					1166.6666f,
					0.9921875f,
					this.colorArea))
			.add(layer(-1, 285, 1, 11, 11, 0.5f))
			.add(layer(-1, 285, 2, 11, 11, 0.5f))
			.add(layer(-1, 285, 3, 11, 11, 0.5f))
			.end()
			.add(alpha(0.4f))
			.end()
			.end()
			.end()
			.end()
			.wrap()
			.add(pulse(14, 4))
			.end()
			.wrap()
			.end();
		this.root = root;
		root.connect(Director.mixer);
		Director.register(this.root);
		// The counter resets to 0 however many enters were counted, so the next enter builds a
		// fresh graph.
		this.unit.counter = 0;
		this.initialize();
		return this;
	}
}
