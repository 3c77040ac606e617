/*
 * Builds a fixed particle animation tree, stores it in root, gives it the main music track and
 * makes it the director's current node.
 */
package app.ui;

public final class ParticleScene2 extends Scene
{
	public ParticleScene2(Unit3 config)
	{
		super(config);
	}

	@Override
	public final Scene buildScene()
	{
		// Tint 18 set true, gradient 4 rising from 0 to 0.75 and a pulse open the scene. Effects,
		// two cameras, a ring 18, layer 608 and flashes at 0.25 to 1.25 follow; the flash at 1.25
		// goes to combineNodes together with the chain before it. Gradient 4 then falls from 0.75
		// to 0 and a second ring 18 takes the swapped floats, after which tint 18 set false and a
		// bloom close the scene.
		this.root = NodeUtil.combineNodes(ActorBuilder.create()
				.beginGroup()
				.then(Scene.createTint(18, true))
				.add(Scene.createGradient(4, 32767, 0.0F, 0.75F, 0.075F))
				.add(Scene.createPulse(1, 0.4F))
				.endGroup()
				.beginGroup()
				.add(Scene.createEffectNode((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, this.blendMode))
				.add(Scene.createCamera(1, 0, 0.0F, 1280.0F))
				.add(Scene.createCamera(1, 1, 640.0F, 640.0F))
				.add(Scene.createEffectNode((byte) 2, (short) 1509, 2, 14, 1000.0F, 0.9375F, this.blendMode))
				.add(Scene.createEffectNode((byte) 2, (short) 1509, 1, 14, 1166.6666F, 0.46875F, this.blendMode))
				.add(Scene.createRing(18, 0.75F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767)))
				.then(Scene.createLayer(608))
				.add(Scene.createFlash(-1, 608, 0, 11, 8, 0.75F))
				.add(Scene.createFlash(-1, 608, 0, 11, 8, 0.25F))
				.add(Scene.createFlash(-1, 608, 0, 11, 8, 0.5F))
				.add(Scene.createFlash(-1, 608, 0, 11, 8, 1.0F)), Scene.createFlash(-1, 608, 0, 11, 8, 1.25F))
				.add(Scene.createGradient(4, 32767, 0.75F, 0.0F, 0.075F))
				.add(Scene.createRing(18, 0.75F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767)))
				.then(Scene.createTint(18, false))
				.add(Scene.createBloom(0.4F))
				.endGroup()
				.beginGroup()
				.endGroup();

		// Runs only after root holds the complete tree; onBuilt is called after the switch to the
		// new current node.
		this.root.setMusic(Director.mainTrack);
		Director.setCurrent(this.root);
		this.onBuilt();
		return this;
	}
}
