/*
 * Builds this scene's animation graph. A chain of effect groups is combined into one root node: a
 * pulse, a ramp, flares and sprites on channel 183, rings, line and sprite effects, and a hold.
 * That root is registered with the director's tween manager and made the director's root, and then
 * the layers are built.
 */
package app.ui;

public final class ActionSequenceBuilder extends Scene {
	
	public ActionSequenceBuilder(Unit3 unit) {
		super(unit);
	}

	/**
	 * Returns this scene so a caller can chain further calls after building the graph.
	 */
	@Override public final Scene buildGraph() {
        root = NodeUtil.combineNodes(
        				ActorBuilder.create()
						.group()
				            .add(pulse(1, 0.4f))
						.endGroup()
						.group()
				            .add(ramp(14, 2, 1, 0.016f, 0.064f, 1f, 0f))
				            .target(channel(183))
							.add(flare(-1, 183, 0, 11, 8, 0.5f))
							.add(flare(-1, 183, 1, 11, 8, 0.5f))
							.add(ring(16, 1))
				            .add(lineEffect(16, 2, 1, 0.032f, 0.064f, 0.30004883f, -0.19995117f))
							.add(spriteEffect((byte)2, (short)1421, 1, 16, 0f, 0.9375f, emptyRegion))
							.add(spriteEffect((byte)2, (short)1475, 2, 16, 83.333336f, 0.859375f, emptyRegion)),
						spriteEffect((byte)2, (short)1424, 1, 16, 83.333336f, 0.9375f, emptyRegion))
						.add(hold(0.4f))
						.endGroup()
						.group()
				            .add(ring(16, 0))
						.endGroup()
						.group()
						.endGroup();
		// Registering with the tween manager is what drives the timed effects. Root has to be
		// assigned first, and buildLayers runs only after the director holds the new root.
		root.addToManager(director.tweenManager);
		director.setRoot(root);
		buildLayers();
		return this;
	}
	
}
