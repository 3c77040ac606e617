/*
 * Builds a spark effect for a unit. Two keyframes and a mask are blended, with factor 0.2, with an
 * effect node, and three more effects follow. A wave is then blended with a jitter, and a closing
 * wave ends the chain. Unlike the fade-led scenes, it opens directly with keyframes.
 */
package app.ui;

public final class SparkEffect3 extends Scene {
    public SparkEffect3(Unit3 holder) {
        super(holder);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().group()
                .then(keyframe((byte) 2, (short) 1422, 1, 16, 333.33334F, 0.9375F, sheet))
                .then(keyframe((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.859375F, sheet))
                .add(mask(459)), effect(-1, 459, 1, 11, 8, 0.5F), 0.2F)
                .then(effect(-1, 459, 0, 11, 8, 0.5F))
                .then(effect(-1, 459, 2, 11, 8, 0.5F))
                .then(effect(-1, 459, 3, 11, 8, 0.5F))
                .then(wave(16, 1)), jitter(16, 2, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F))
                .then(wave(16, 0))
                .ungroup().group()
                .ungroup();

        // Root is placed on the stage and registered before initialize(), and build() returns
        // this.
        root.attachTo(Director.stage);
        Director.register(root);
        initialize();
        return this;
    }
}
