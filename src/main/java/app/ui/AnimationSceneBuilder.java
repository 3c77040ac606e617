/*
 * Builds one scene by nesting combine, blend and chained add/then steps into a single root node,
 * then hands that root to the host's scene manager. The order of calls in build matters: root must
 * exist before it is registered and set as the scene, and init runs last.
 */
package app.ui;

public final class AnimationSceneBuilder extends Scene {
	public AnimationSceneBuilder(Unit3 settings) {
		super(settings);
	}

	@Override
	public Scene build() {
		// Reading from the inside out, the actor chain is combined with a fade, extended, and
		// blended with a second flash at 0.8F. That result is extended and combined with a light,
		// combined with a fade, extended again, and finally combined with a closing fade.
		root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(
				NodeBlend.blend(
				NodeUtil.combineNodes(
						ActorBuilder
							.create()
								.reset()
								.add(pulse(0, 0.25F))
								.then(sprite(9))
								.then(layer(2, true)),
								fade(4, 0, 0.0F, 0.9375F, 0.075F)
					)
					.add(rotate(4, -36, 0, 1.6F))
					.then(layer(0, false))
							.then(layer(1, false))
							.add(fade(4, 0, 0.9375F, 0.0F, 0.075F))

							.add(spawn((byte)2, (short)1497, 1, 14, 0.0F, 0.78125F, easing))
							.add(spawn((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, easing))

							.add(timeline(1, 0, 0.0F, 640.0F))
							.add(timeline(1, 1, 480.0F, 160.0F))

							.add(spawn((byte)2, (short)1759, 2, 14, 500.0F, 0.9375F, easing))
							.add(spawn((byte)2, (short)1423, 2, 16, 1000.0F, 0.9921875F, easing))
							.add(spawn((byte)2, (short)1423, 2, 16, 1250.0F, 0.390625F, easing))
							.add(spawn((byte)2, (short)1423, 2, 16, 1500.0F, 0.078125F, easing))

							.then(cue(612))
							.add(colorize(612, 0, 9, 11, 0.5F, 0.0F))
							.add(flash(-1, 612, 1, 9, 8, 0.5F)), flash(-1, 612, 3, 9, 8, 0.5F), 0.8F)
						.add(pulse(1, 0.25F))
						.add(rumble(16, 1))
						.add(flash(-1, 612, 2, 11, 8, 0.5F)),
						light(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)

					), fade(4, 0, 0.0F, 0.9375F, 0.025F))
					.then(layer(0, true))
					.then(layer(1, true))
					.pause()
					.reset()
					.add(rumble(16, 0))
					.add(compose(0.3F)), fade(4, 0, 0.9375F, 0.0F, 0.025F));

		// The node must be added to the manager before it becomes the active scene, so the manager
		// already knows it when the host switches to it.
		root.addToManager(battleHost.sceneManager);
		battleHost.setScene(root);

		// init runs only after root is set and registered, then build returns this for chaining.
		this.init();
		return this;
	}
}
