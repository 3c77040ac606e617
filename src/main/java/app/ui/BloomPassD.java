/*
 * Builds the most layered bloom scene: a pulse merged with a radial node and then sprites, flares
 * tagged with id 687, and nested groups scaled by 1.2 and 1.6. That result is blended with another
 * sprite and then gets a light, a tint, and groups scaled by 2.4 and 2.6 holding the bloom filter
 * and a second radial node.
 */
package app.ui;

public final class BloomPassD extends Scene {

	public BloomPassD(final Unit3 actor) {
		super(actor);
	}

	@Override
	public final Scene buildPasses() {
		// NodeBlend.blend takes three arguments: the whole chain up to the 1522 sprite inside the
		// 1.6-scaled group, the 1420 sprite, and 2.0f. The light, tint and the 2.4 and 2.6 scaled
		// groups are chained onto the blended result, not onto either input.
		root = NodeBlend.blend(
			NodeUtil.combineNodes(
				ActorBuilder.create()
					.beginGroup()
						.add(createPulse(0, 0.4f)),
				createRadial(2, 0, 0.0f, 0.75f, 0.125f))
				.add(createSprite((byte) 2, (short) 1589, 1, 14, 0.0f, 0.9921875f, atlas))
				.add(createSprite((byte) 2, (short) 1522, 2, 14, 0.0f, 0.9921875f, atlas))
				.add(createSprite((byte) 2, (short) 1447, 2, 14, 1166.6666f, 0.9921875f, atlas))
				.withTag(lookupId(687))
				.add(createFlare(-1, 687, 2,  9, 8, 0.5f))
				.add(createFlare(-1, 687, 5,  9, 8, 0.5f))
				.add(createFlare(-1, 687, 3,  9, 8, 0.5f))
				.add(createTint(16, 1))
				.beginScaled()
					.setScale(1.2f)
					.beginGroup()
						.add(createArc(687, 4,  9, 11, 0.5f, 360.0f))
						.add(createArc(687, 5,  9, 11, 0.5f, 360.0f))
						.add(createPulse(1, 0.4f))
					.endGroup()
				.endGroup()
				.beginScaled()
					.setScale(1.6f)
					.beginGroup()
						.add(createFlare(-1, 687, 6,  11, 8, 0.5f))
						.add(createFlare(-1, 687, 0,  11, 8, 0.5f))
						.add(createFlare(-1, 687, 1, 11, 8, 0.5f))
						.add(createSprite((byte) 2, (short) 1522, 1, 16, 0.0f, 0.9921875f, atlas))
					, createSprite((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9921875f, atlas), 2.0f)
					.add(createLight(16, 2, 8, 0.0f, 0.048f, 0.1000976562f, -0.1000976562f))
					.add(createTint(16, 0))
				.endGroup()
			.endGroup()
			.beginScaled()
				.setScale(2.4f)
				.beginGroup()
					.add(createBloomFilter(0.25f))
				.endGroup()
			.endGroup()
			.beginScaled()
				.setScale(2.6f)
				.beginGroup()
					.add(createRadial(2, 0, 0.75f, 0.0f, 0.125f))
				.endGroup()
			.endGroup()
		.endGroup()
		.beginGroup()
		.endGroup();
		root.setPipeline(Director.pipeline);
		Director.register(root);
		finishBuild();
		return this;
	}

}
