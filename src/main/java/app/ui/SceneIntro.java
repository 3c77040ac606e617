/*
 * Intro scene that assembles a fade-in, tinted pulses, two sprites and three flashes into one
 * action tree, then hands that tree to the Director.
 */
package app.ui;

public final class SceneIntro extends Scene {

	public SceneIntro(Unit3 owner) {
		super(owner);
	}

	@Override public final Scene buildSequence() {
		this.root = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().begin().add(this.fadeIn(0, 0.4F)),
				this.pulse(4, 0, 0.0F, 1.0F, 0.1F)).with(this.tint(0, false)).end().begin()
								.add(this.sprite((byte) 2, (short) 1483, 1, 14,
										166.66667F, 0.8984375F, this.color))
								.add(this.sprite((byte) 2, (short) 1358, 2, 14,
										333.33334F, 0.8984375F, this.color)).with(this.subRecord(535))
								.add(this.flash(-1, 535, 0, 9, 8, 0.5F))
								.add(this.flash(-1, 535, 1, 9, 8, 0.5F)),
						this.flash(-1, 535, 2, 9, 8, 0.5F)).with(this.tint(0, true))
				.add(this.pulse(4, 0, 1.0F, 0.0F, 0.1F)).add(this.delay(0.4F)).end()
				.begin().end();

		// The sink is set and the root pushed before initScene runs. The method returns itself so
		// calls can chain.
		this.root.setSink(Director.sink);
		Director.push(this.root);
		this.initScene();
		return this;
	}
}
