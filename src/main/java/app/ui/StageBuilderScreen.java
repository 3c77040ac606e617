/*
 * Scene that, in build, assembles one fixed actor tree of frames, spawned units, pulses, rings, a
 * circle, a lightning and a cloud effect around texture 343. It then installs that tree as the
 * root node, attaches it to the current Director, registers it and initializes the scene.
 */
package app.ui;

public final class StageBuilderScreen extends Scene {

	public StageBuilderScreen(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		ActorBuilder tree = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().nest().withImage(this.texture(343)).add(this.frame(-1, 343, 0, 11, 8, 0.50f)).add(this.spawn((byte) 2, ((short) 1358), 1, 14, 0f, 0.85937500f, this.layer)).add(this.spawn((byte) 2, ((short) 1471), 2, 16, 833.3333330f, 0.8593750f, this.layer)).add(this.spawn((byte) 2, ((short) 1447), 1, 16, 833.3333330f, 0.6250f, this.layer)).add(this.spawn((byte) 2, ((short) 1473), 2, 16, 1833.3333740f, 0.9375f, this.layer)).add(this.spawn((byte) 2, ((short) 1478), 1, 16, 2000.0f, 0.7812500f, this.layer)).add(this.pulse(1, 0.40f)), this.circle(343, 1, 11, 9, 0.50f, 0f), 1.20f).add(this.pulse(0, 0.40f)).add(this.ring(16, 1)).end().end().flip().scale(1.60f).nest().add(this.frame(-1, 343, 2, 9, 8, 0.50f)), this.lightning(16, 2, 1, 0.0160000f, 0.03200f, 0.19995117f, -0.19995117f)).add(this.cloud(0.40f)).add(this.ring(16, 0)).end().nest().end();
		// rootNode must be set before the register call, because register reads this.rootNode and
		// not the local tree.
		this.rootNode = tree;
		tree.attachTo(Director.current);
		Director.register(this.rootNode);
		this.initialize();
		// build returns this scene, so callers can chain on the result.
		return this;
	}

}
