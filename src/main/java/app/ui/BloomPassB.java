/*
 * Builds a scene whose root merges, through NodeUtil.combineNodes, a builder chain with a pulse
 * group and a group of sprites, a gradient and flares tagged with id 415, together with a light
 * node.
 */
package app.ui;

public final class BloomPassB extends Scene {

	public BloomPassB(final Unit3 actor) {
		super(actor);
	}

	@Override
	public final Scene buildPasses() {
		root = NodeUtil.combineNodes(
			ActorBuilder.create()
				.beginGroup()
					.add(createPulse(1, 0.4f))
				.endGroup()
				.beginGroup()
					.add(createSprite((byte) 2, (short) 1460, 1, 16, 0.0f, 0.8984375f, atlas))
					.add(createGradient(1, 1, 48.0f, 128.0f))
					.add(createSprite((byte) 2, (short) 1885, 2, 16, 183.33333f, 0.625f, atlas))
					.add(createSprite((byte) 2, (short) 1488, 1, 16, 283.33334f, 0.9921875f, atlas))
					.withTag(lookupId(415))
					.add(createFlare(-1, 415, 0,  11, 8, 0.5f))
					.add(createFlare(-1, 415, 1,  11, 8, 0.5f))
					.add(createTint(16, 1)),
			createLight(16, 2, 1, 0.0f, 0.096f, 0.39990234375f, -0.39990234375f))
			.add(createBloomFilter(0.25f))
			.add(createTint(16, 0))
			.endGroup()
			.beginGroup()
			.endGroup();
		// The combined root then carries the bloom filter, the closing tint and an empty trailing
		// group. It is wired to the Director pipeline and registered before finishBuild.
		root.setPipeline(Director.pipeline);
		Director.register(root);
		finishBuild();
		return this;
	}

}
