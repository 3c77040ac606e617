/*
 * Builds a fixed chain of pulse, tint, wave, fade, light, sprite and color-mix stages as this
 * scene's root.
 */
package app.ui;

public final class StageBuilderA extends Scene {
    public StageBuilderA(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder chain;
        ActorBuilder built = chain = NodeUtil.combineNodes(ActorBuilder.create().next().add(radialPulse(1, 0.4F)).end().next().with(tint(170)).add(waveFilter(16, 1)).add(fadeFilter(-1, 170, 0, 11, 8, 0.5F)).add(fadeFilter(-1, 170, 1, 11, 8, 0.5F)).add(fadeFilter(-1, 170, 2, 11, 8, 0.5F)).add(lightFilter(16, 2, 1, 0.0F, 0.032F, 0.100097656F, 0.30004883F)), spriteFilter((byte)2, (short)1423, 1, 16, 83.333336F, 0.9375F, sheet)).add(waveFilter(16, 0)).end().next().add(colorMix(0.4F)).end().next().end();
        // root is assigned before registering with the Director, and the fallback is set to
        // Director.defaults; finishLayout runs last, and returning this allows chaining.
        root = chain;
        built.setFallback(Director.defaults);
        Director.register(root);
        finishLayout();
        return this;
    }
}
