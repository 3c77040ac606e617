/*
 * Builds one animation chain and installs it for the scene. buildChain blends a start sequence of
 * pulse and wave nodes with a fade at weight 0.4. It appends spark, tint, wave, haze, tile and
 * flash nodes, blends that with an outline at weight 1.4, and combines the result with a second
 * haze. It then appends a closing fade, two waves and a combine node, and finishes, restarts and
 * finishes the chain again. Finally it attaches the chain to Director.root, registers it with
 * Director and calls prepare.
 */
package app.ui;

public final class ChainBuilder extends Scene {

	public ChainBuilder(Unit3 sim) {
		super(sim);
	}

	@Override
	public final Scene buildChain() {
		// The closing fade and the outer haze repeat the opening ones with their 0f and 0.75f
		// arguments swapped, and waves 16 and 14 are added again with 0 where they were first
		// given 1.
		chain = NodeUtil.combineNodes(
					NodeBlend.blend(
						NodeBlend.blend(
							ActorBuilder
								.create()
								.start()
								.add(pulse((byte) 1, 0.25f))
								.add(wave((byte) 14, (byte) 1)),
							fade((byte) 4, (byte) 0, 0f, 0.75f, 0.05f),
							0.4f)
								.add(spark((byte) 2, (short) 1710, (byte) 1, (byte) 16, 0f, 15f / 16f, sheet))
								.add(spark((byte) 2, (short) 1710, (byte) 2, (byte) 16, 250f, 15f / 16f, sheet))
								.add(spark((byte) 2, (short) 1445, (byte) 1, (byte) 16, 333.33334f, 0.8984375f, sheet))
								.add(spark((byte) 2, (short) 1376, (byte) 1, (byte) 16, 1500f, 0f, sheet))
								.add(tint((byte) 1, (byte) 0,
											320f,
											1120f))
								.add(spark((byte) 2, (short) 1710, (byte) 2, (byte) 16, 333.33334f, 15f / 16f, sheet))
								.add(spark((byte) 2, (short) 1458, (byte) 2, (byte) 16, 1500f, 15f / 16f, sheet))
								.add(wave((byte) 16, (byte) 1))
								.add(haze((byte) 16, 0.5f, 0f, 0.75f, FixedPointUtil.colorFromRgb15(0)))
								.also(tiles((short) 249))
								.also(tiles((short) 250))
								.add(flash((short) -1, (short) 249, (short) 0, (short) 11, (short) 8, 0.5f))
								.add(flash((short) -1, (short) 250, (short) 0, (short) 11, (short) 8, 0.5f))
								.add(flash((short) -1, (short) 249, (short) 1, (short) 11, (short) 8, 0.5f))
								.add(flash((short) -1, (short) 250, (short) 1, (short) 11, (short) 8, 0.5f)),
						outline((byte) 16, (byte) 2, (short) 8,
										0.032f,
										0.016f,
										0.5f, 0f),
						1.4f
					),
					haze((byte) 16, 0.5f, 0.75f, 0f, FixedPointUtil.colorFromRgb15(0))
				)
				.add(fade((byte) 4, (byte) 0, 0.75f, 0f, 0.05f))
				.add(wave((byte) 16, (byte) (0)))
				.add(wave((byte) 14, (byte) (0)))
				.add(combine(0.25f))
				.finish()
				.start()
				.finish();
		chain.setTarget(Director.root);
		Director.setChain(chain);
		prepare();
		return this;
	}



}
