/*
 * Builds a one-shot visual effect for a unit. build() chains a fade, two keyframe groups with
 * pans, a mask, and a sequence of effect nodes mixed through NodeBlend.blend with factors 0.4 and
 * 0.8. A wave mixed with a glow, a trail and a closing wave follow. NodeUtil.combineNodes turns
 * this tree into root, which is then put on the stage and registered.
 */
package app.ui;

public final class FlashEffect extends Scene {
    public FlashEffect(Unit3 holder) {
        super(holder);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().group().then(fade(1, 0.4F)).ungroup().group()
                .then(keyframe((byte) 2, (short)1497, 1, 16, 166.66667F, 0.8984375F, sheet))
                .then(keyframe((byte) 2, (short)1376, 1, 16, 2000.0F, 0.0F, sheet))
                .then(pan(1, 0, 160.0F, 1280.0F))
                .then(pan(1, 1, 960.0F, 960.0F))
                .then(keyframe((byte) 2, (short)1717, 2, 16, 166.66667F, 0.78125F, sheet))
                .then(keyframe((byte) 2, (short)1376, 2, 16, 2000.0F, 0.0F, sheet))
                .then(pan(2, 0, 0.0F, 640.0F))
                .then(pan(2, 0, 960.0F, 640.0F))
                .then(pan(2, 1, 0.0F, 480.0F))
                .then(pan(2, 1, 960.0F, 960.0F))
                .add(mask(177))
                .then(effect(-1, 177, 0, 11, 8, 0.25F)), effect(-1, 177, 1, 11, 8, 0.5F), 0.4F)
                .then(effect(-1, 177, 1, 11, 8, 0.25F)), effect(-1, 177, 0, 11, 8, 0.5F), 0.8F)
                .then(wave(16, 1)), glow(16, 2, 6, 0.016F, 0.048F, 1.0F, 0.0F))
                .then(trail(0.4F))
                .then(wave(16, 0))
                .ungroup().group()
                .ungroup();

        // Root is attached to Director.stage and registered with Director before initialize()
        // runs. build() returns this, so a caller can construct and build in one expression.
        root.attachTo(Director.stage);
        Director.register(root);
        initialize();
        return this;
    }
}
