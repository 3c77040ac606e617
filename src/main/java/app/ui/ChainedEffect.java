/*
 * Builds a layered visual effect: sprite, flash, fire, ember and pulse layers are composed into
 * one node tree, which is routed to the director's output and made the current scene. build
 * returns this so construction and build can be chained.
 */
package app.ui;

public final class ChainedEffect extends Scene {

    public ChainedEffect(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        // Read from the inside out: the first chain is blended with fire layer 1424 at 0.12, that
        // result with an ember at 0.32, then with fire 1424 again at 0.52, and the last result is
        // combined with one more ember; flash layers are added between the blends.
        root = NodeUtil.combineNodes(
            NodeBlend.blend(
                NodeBlend.blend(
                    NodeBlend.blend(
                        ActorBuilder.create()
                            .pass()
                            .group()
                            .pass()
                            .slotD(glowSprite(186))
                            .add(flashLayer(-1, 186, 1, 11, 8, 0.5F))
                            .add(fireLayer((byte) 2, (short) 1421, 1, 16, 0.0F, 0.8984375F, texture)),
                        fireLayer((byte) 2, (short) 1424, 2, 16, 0.0F, 0.8984375F, texture),
                        0.12F
                    )
                        .add(pulse(16, 1))
                        .add(flashLayer(-1, 186, 0, 11, 8, 0.5F))
                        .add(flashLayer(-1, 186, 2, 11, 8, 0.5F)),
                    ember(16, 2, 1, 0.0F, 0.096F, -0.19995117F, 0.19995117F),
                    0.32F
                )
                    .add(flashLayer(-1, 186, 1, 11, 8, 0.5F))
                    .add(fireLayer((byte) 2, (short) 1420, 2, 16, 0.0F, 0.8984375F, texture)),
                fireLayer((byte) 2, (short) 1424, 1, 16, 0.0F, 0.8984375F, texture),
                0.52F
            )
                .add(flashLayer(-1, 186, 0, 11, 8, 0.5F))
                .add(flashLayer(-1, 186, 2, 11, 8, 0.5F)),
            ember(16, 2, 1, 0.0F, 0.096F, -0.19995117F, 0.19995117F)
        )
            .add(pulse(16, 0))
            .group()
            .pass()
            .group();
        root.setOutput(Director.output);
        Director.setScene(root);
        attach();
        return this;
    }
}
