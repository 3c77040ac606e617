/*
 * Particle scene that plays entangling vines on each target unit. It uses a start sprite, or with
 * procOnly a proc sprite plus extra gradient and emitter layers. The combined root then fades out,
 * is registered with the director and has its children initialised.
 */
package app.ui;

public final class EntanglingVinesEffect extends Scene {
	public final Unit3[] effects;
	public final boolean procOnly;

	@Override
	public final Scene buildEffect() {
		root = ActorBuilder.create().then(spawnRate(1, 0.4F)).build();
		Unit3[] units = effects;
		int length = units.length;

		// Each target gets its own branch off the shared root. The procOnly extras are added only
		// inside that branch's iteration, so they repeat once per unit.
		for (int i = 0; i < length; ++i) {
			Unit3 unit = units[i];
			ActorBuilder obj = root.then(unitPosition(unit)).emit().build().then(sprite(14, 1));
			String particle = "entangling_vines_start";
			if (procOnly) {
				particle = "entangling_vines_proc";
			}

			// Each unit's sprite lasts 0.4, the same time as the root's spawn rate and its final
			// fade.
			obj.withSprite(lookup(particle)).end().setDuration(0.4F);
			if (procOnly) {
				root.build().then(gradient(16, 2, 3, 0.016F, 0.064F, -0.39990234F, 0.5F)).then(emitter((byte)2, (short)1441, 1, 16, 0.0F, 0.9765625F, texture)).then(emitter((byte)2, (short)1441, 2, 16, 250.0F, 0.9765625F, texture)).end();
			}

			root.then(sprite(14, 0)).end();
		}

		root.end();
		root.then(fade(0.4F));
		root.setBlend(Director.defaultBlend);
		Director.register(root);
		initChildren();
		return this;
	}

	public EntanglingVinesEffect(Unit3 position, boolean procOnly, Unit3... effects) {
		super(position);
		this.effects = effects;
		this.procOnly = procOnly;
	}
}
