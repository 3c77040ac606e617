/*
 * Builds a scene whose root combines a builder group with a pulse, a tint, three atlas sprites and
 * a flare tagged with id 299 with a second flare for the same id.
 */
package app.ui;

public final class BloomPassC extends Scene {

	public BloomPassC(final Unit3 actor) {
		super(actor);
	}

	@Override
	public final Scene buildPasses() {
		root = NodeUtil.combineNodes(
			ActorBuilder.create()
			.beginGroup()
				.add(createPulse(0, 0.4f))
				.add(createTint(14, 1))
				.add(createSprite((byte) 2, (short) 1478, 1, 14, 0.0f, 0.859375f, atlas))
				.add(createSprite((byte) 2, (short) 1461, 2, 14, 1166.6666f, 0.9375f, atlas))
				.add(createSprite((byte) 2, (short) 1452, 1, 14, 1500.0f, 0.78125f, atlas))
				.withTag(lookupId(299))
				.add(createFlare(-1, 299, 0,  9, 8, 0.5f))
			, createFlare(-1, 299, 1,  9, 8, 0.5f))
			.add(createTint(14, 0))
			.add(createBloomFilter(0.4f))
			.endGroup()
			.beginGroup()
			.endGroup();
		// Bloom and the closing tint are added to the combined root, so they apply after both
		// flares are merged.
		root.setPipeline(Director.pipeline);
		Director.register(root);
		finishBuild();
		return this;
	}

}
