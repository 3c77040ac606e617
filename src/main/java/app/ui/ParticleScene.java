/*
 * Builds a particle scene from a single fluent ActorBuilder chain, then installs it the same way
 * GhostScene does: the root is stored, themed with the Director's default layer, set as the
 * current scene and initialised. The chain stacks haze fades, a delay, light points, a rotation,
 * three atlas sprite spawns, uniform settings, a cue and four flares, with glow layers.
 */
package app.ui;

public final class ParticleScene extends Scene {
    public ParticleScene(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        // NodeBlend.blend merges the builder built so far with a separate glow node at weight 0.4;
        // the chain then continues on the blended result. Each pop closes the innermost group, so
        // the pops must match the endGroup calls to end at the root.
        ActorBuilder builder = NodeBlend.blend(ActorBuilder.create().endGroup().add(haze(4, 0, 0.0F, 0.75F, 0.025F)).with(delay(28)).scale(0.6F).pop().endGroup().add(haze(3, 0, 0.75F, 0.0F, 0.1F)).with(lightPoint(2, true)).with(lightPoint(0, false)).with(lightPoint(1, false)).pop().endGroup().add(rotate(1, 60, 0, 1.92F)).add(spawn((byte)2, (short)1819, 1, 16, 0.0F, 0.9375F, atlas)).add(spawn((byte)2, (short)1497, 2, 16, 0.0F, 0.9921875F, atlas)).add(spawn((byte)2, (short)1376, 2, 16, 2000.0F, 0.9921875F, atlas)).add(uniform(2, 0, 0.0F, 1600.0F)).add(uniform(2, 1, 1280.0F, 640.0F)).with(cue(416)).add(flare(-1, 416, 0, 11, 8, 0.5F)).add(flare(-1, 416, 1, 11, 8, 0.5F)).add(flare(-1, 416, 2, 11, 8, 0.5F)).add(flare(-1, 416, 3, 11, 8, 0.5F)), glow(16, 0.75F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(20810)), 0.4F).add(glow(16, 0.75F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(20810))).add(haze(3, 0, 0.0F, 0.75F, 0.075F)).pop().pop().pop().endGroup().scale(0.6F).with(lightPoint(0, true)).with(lightPoint(1, true)).add(haze(2, 0, 0.75F, 0.0F, 0.075F)).pop().endGroup().pop().endGroup().pop();
        this.root = builder;
        builder.setTheme(Director.defaultLayer);
        Director.setScene(this.root);
        this.initScene();
        return this;
    }
}
