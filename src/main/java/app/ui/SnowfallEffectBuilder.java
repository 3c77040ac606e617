/*
 * Snow scene built from two emitters, the first tagged "spawn_snowflakes", and it is never
 * reported as removable.
 */
package app.ui;

public final class SnowfallEffectBuilder extends Scene {

	public SnowfallEffectBuilder(Unit3 settings) {
		super(settings);
	}

	@Override
	public final Scene build() {
		// 4.8828125E-4f * 1536.0f evaluates to 0.75. The two emitters differ in id and in their
		// 250 and 2750 values.
		root = ActorBuilder.create()
			.begin()
			.add(emitter((byte)2, (short)1540, 1, 14, 250.0f, 4.8828125E-4f * 1536.0f, emitterTexture))
			.with(nameOf("spawn_snowflakes"))
			.add(emitter((byte)2, (short)1405, 1, 14, 2750.0f, 4.8828125E-4f * 1536.0f, emitterTexture))
			.done();
		root.setLayer(Director.layer);
		Director.attach(root);
		initialize();
		return this;
	}

	@Override
	public final boolean isRemovable(boolean loop) {
		// Returns false whatever loop is.
		return false;
	}

}
