/*
 * Builds a two-group bloom scene: the first group holds sprites, gradients, a fade opened with
 * true, a pulse, four flares tagged with id 702 and an opening tint, and the second group holds
 * the bloom filter, the closing tint and the matching fade with false.
 */
package app.ui;

public final class BloomPassE extends Scene {

	public BloomPassE(final Unit3 actor) {
		super(actor);
	}

	@Override
	public final Scene buildPasses() {
		// The eight sprites sharing id 1733 alternate their third argument between 1 and 2. Their
		// fifth argument rises from 833.3333 to 1650 while their sixth falls from 0.9921875 to
		// 0.234375, and the last flare uses 0.125 instead of 0.5.
		root = ActorBuilder.create()
			.beginGroup()
			.add(createSprite((byte) 2, (short) 1535, 1, 14, 0.0f, 0.3125f, atlas))
			.add(createSprite((byte) 2, (short) 1410, 2, 14, 0.0f, 0.9921875f, atlas))
			.add(createGradient(2, 0, 0.0f, 480.0f))
			.add(createGradient(2, 1, 320.0f, 160.0f))
			.add(createSprite((byte) 2, (short) 1733, 1, 14, 833.3333f, 0.9921875f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 2, 14, 1033.3334f, 0.9921875f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 1, 14, 1166.6666f, 0.78125f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 2, 14, 1300.0f, 0.703125f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 1, 14, 1400.0f, 0.46875f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 2, 14, 1483.3334f, 0.390625f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 1, 14, 1566.6666f, 0.3125f, atlas))
			.add(createSprite((byte) 2, (short) 1733, 2, 14, 1650.0f, 0.234375f, atlas))
			.withTag(createFade(18, true))
			.add(createPulse(0, 0.4f))
			.withTag(lookupId(702))
			.add(createFlare(-1, 702, 0,  9, 8, 0.5f))
			.add(createFlare(-1, 702, 3,  9, 8, 0.5f))
			.add(createFlare(-1, 702, 1,  9, 8, 0.5f))
			.add(createFlare(-1, 702, 2, 9, 8, 0.125f))
			.add(createTint(14, 1))
			.endGroup()
			.beginGroup()
			.add(createBloomFilter(0.4f))
			.add(createTint(14, 0))
			.withTag(createFade(18, false))
			.endGroup()
			.beginGroup()
			.endGroup();
		root.setPipeline(Director.pipeline);
		Director.register(root);
		finishBuild();
		return this;
	}

}
