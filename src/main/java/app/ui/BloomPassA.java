/*
 * Builds one scene's effect tree with ActorBuilder: a pulse, a tagged group of atlas sprites and
 * gradients, a 1.35 scale and a bloom filter.
 */
package app.ui;

public final class BloomPassA extends Scene {

	public BloomPassA(final Unit3 actor) {
		super(actor);
	}

	@Override
	public final Scene buildPasses() {
		root = ActorBuilder.create()
			.add(createPulse(0, 0.4f))
			.beginGroup()
				.withTag(lookupName("1036"))
				.add(createSprite((byte) 10, (short) 8, 2, 14, 700.0f, 0.8f, atlas))
				.add(createSprite((byte) 2, (short) 1474, 1, 14, 0.0f, 0.9375f, atlas))
				.add(createSprite((byte) 2, (short) 1418, 3, 14, 0.0f, 0.859375f, atlas))
				.add(createGradient(1, 0, 0.0f, 800.0f))
				.add(createGradient(3, 0, 0.0f, 800.0f))
				.add(createSprite((byte) 2, (short) 1376, 3, 14, 1000.0f, 0.0f, atlas))
			.endGroup()
			.setScale(1.35f)
			.add(createBloomFilter(0.4f));
		// The root gets the Director's pipeline before it is registered, and finishBuild runs
		// last, the same order the other BloomPass scenes use.
		root.setPipeline(Director.pipeline);
		Director.register(root);
		finishBuild();
		return this;
	}

}
