/*
 * Builds a particle scene as one node chain, binds it to the root, registers it with Director and
 * then finishes the scene.
 */
package app.ui;

public final class EmitterChainBuilder extends Scene {
    public EmitterChainBuilder(final Unit3 screen) {
        super(screen);
    }

    @Override
    public final Scene build() {
        // The second group places each of two particle pairs four times, starting at 0, 500, 1000
        // and 1416.6666, then adds four frames of source 532 and a wave. The drift's 1 / 31.25
        // equals 0.032, the same as the wave's first rate, and twice that is 0.064.
        chain = NodeUtil.combineNodes(
                ActorBuilder.create()
                        .beginGroup()
                        .add(layer(16, 1))
                        .add(mix(1, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .add(particle((byte) 2, (short) 1422, 1, 16, 0F, 60F / 64F, target))
                        .add(particle((byte) 2, (short) 1471, 2, 16, 0F, 40F / 64F, target))
                        .add(particle((byte) 2, (short) 1422, 1, 16, 500F, 60F / 64F, target))
                        .add(particle((byte) 2, (short) 1471, 2, 16, 500F, 40F / 64F, target))
                        .add(particle((byte) 2, (short) 1422, 1, 16, 1000F, 60F / 64F, target))
                        .add(particle((byte) 2, (short) 1471, 2, 16, 1000F, 40F / 64F, target))
                        .add(particle((byte) 2, (short) 1422, 1, 16, 1416.6666F, 60F / 64F, target))
                        .add(particle((byte) 2, (short) 1471, 2, 16, 1416.6666F, 40F / 64F, target))
                        .with(source(532))
                        .add(frame(-1, 532, 0, 11, 8, 0.7999878F))
                        .add(frame(-1, 532, 1, 11, 8, 0.7999878F))
                        .add(frame(-1, 532, 2, 11, 8, 0.7999878F))
                        .add(frame(-1, 532, 3, 11, 8, 0.7999878F))
                        .add(wave(16, 2, 4, 0.032F, 0.064F, -0.30004883F, 0.30004883F)),
                drift(16, 2, 4, (1F / 31.25F), 2F * (1F / 31.25F), 0.30004883F, 0))
                .add(layer(16, 0))
                .add(fade(0.4F))
                .endGroup()
                .beginGroup()
                .endGroup();

        // The chain is bound to the root before registration, and the scene finishes only after
        // both steps.
        chain.bind(Director.root);
        Director.register(chain);

        this.finish();
        return this;
    }
}
