/*
 * Builds a pulse effect for a unit. A fade, two keyframes and a mask lead into effect nodes
 * blended with factor 0.2. Then come a jitter blended with a gradient fill, a second fill with its
 * last two float arguments swapped, and a trail. Both fills use a color converted from a 15-bit
 * RGB value.
 */
package app.ui;

public final class PulseEffect extends Scene {
    public PulseEffect(Unit3 holder) {
        super(holder);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().group().then(fade(1, 0.4F)).ungroup().group()
                .then(keyframe((byte) 2, (short)1423, 1, 16, 0.0F, 0.9375F, sheet))
                .then(keyframe((byte) 2, (short)1455, 2, 16, 166.66667F, 0.859375F, sheet))
                .add(mask(615))
                .then(effect(-1, 615, 2, 11, 8, 0.5F)), effect(-1, 615, 3, 11, 8, 0.5F), 0.2F)
                .then(effect(-1, 615, 0, 11, 8, 0.5F))
                .then(effect(-1, 615, 1, 11, 8, 0.5F))
                .then(jitter(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)), gradientFill(16, 0.75F, 0.0F, 0.8125F, FixedPointUtil.colorFromRgb15(31764)))
                .then(gradientFill(16, 0.75F, 0.8125F, 0.0F, FixedPointUtil.colorFromRgb15(31764)))
                .then(trail(0.4F))
                .ungroup().group()
                .ungroup();

        // Root is attached, registered and initialized in the same order as the other scenes, and
        // the method returns this.
        root.attachTo(Director.stage);
        Director.register(root);
        initialize();
        return this;
    }
}
