/*
 * Builds this scene's root from a nested filter chain and registers it the same way as the other
 * stage builder.
 */
package app.ui;

public final class StageBuilderB extends Scene {
    public StageBuilderB(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder chain;
        // NodeBlend.blend joins the inner sprite, ramp, light and fade chain with a further fade
        // filter using 0.8. combineNodes then adds an outer light filter before the wave, noise
        // and color-mix stages.
        ActorBuilder built = chain = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().next().add(radialPulse(0, 0.4F)), noiseFilter(4, 32767, 0.0F, 0.625F, 0.075F)).add(spriteFilter((byte)2, (short)1467, 1, 14, 0.0F, 0.9375F, sheet)).add(ramp(1, 0, 0.0F, 640.0F)).add(spriteFilter((byte)2, (short)1589, 2, 14, 0.0F, 0.9921875F, sheet)).add(lightFilter(14, 2, 12, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).with(tint(208)).add(fadeFilter(-1, 208, 0, 9, 8, 0.5F)).add(fadeFilter(-1, 208, 1, 9, 8, 0.5F)).with(tint(664)), fadeFilter(-1, 664, 0, 9, 8, 0.5F), 0.8F).add(radialPulse(1, 0.25F)).add(waveFilter(16, 1)), lightFilter(16, 2, 2, 0.0F, 0.096F, 0.19995117F, -0.19995117F)).add(waveFilter(16, 0)).add(noiseFilter(4, 32767, 0.625F, 0.0F, 0.075F)).add(colorMix(0.25F)).end().next().end();
        root = chain;
        // The fallback is set before registering, and finishLayout runs after the root is
        // registered.
        built.setFallback(Director.defaults);
        Director.register(root);
        finishLayout();
        return this;
    }
}
