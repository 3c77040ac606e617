/*
 * Builds one fixed scene tree in a single chained expression, then applies the global theme to it,
 * installs it as the director's scene and runs the base initialization. build returns this so
 * calls can chain on the built layout.
 */
package app.ui;

public final class FirstLayout extends Scene {

    public FirstLayout(Unit3 svc) { super(svc); }

    @Override
    public final Scene build() {
        // Five blend calls nest here. Each takes the chain built so far, a second node and a
        // float, and combineNodes wraps the outermost blend with frame 5 of layer 675. From
        // innermost to outermost, the float arguments rise 0.4, 1.2, 1.6, 1.9 and 2.3. The second
        // nodes are frames 0, 3, 2 and 4 and then a shake.
        root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
                        ActorBuilder.create()
                                .group().withStyle(outline(18, true)).scale(0.6f).ungroup().group().add(sprite((byte) 2, (short) 1806, 1, 14, 0f, 0.46875f, texture))
                                .withStyle(layerFor(675)).add(frame(-1, 675, 1, 9, 11, 0.5f)),
                        frame(-1, 675, 0, 9, 11, 0.5f), 0.4f).add(pad(1, 0.25f))
                                .ungroup().ungroup().mirror().scale(0.8f).group().add(sprite((byte) 2, (short) 1426, 2, 16, 0f, 0.9921875f, texture)).add(sprite((byte) 2, (short) 1426, 2, 16, 333.33334f, 0.9921875f, texture)).add(sprite((byte) 2, (short) 1426, 2, 16, 666.6667f, 0.9921875f, texture)),
                        frame(-1, 675, 3, 11, 8, 0.25f), 1.2f).add(gradient(16, 0.75f, 0f, 0.625f, FixedPointUtil.colorFromRgb15(31))),
                        frame(-1, 675, 2, 11, 8, 0.25f), 1.6f).add(mask(16, 1)),
                        frame(-1, 675, 4, 11, 8, 0.25f), 1.9f), shake(16, 2, 6, 0.016f, 0.032f, 0.30004883f, -0.100097656f), 2.3f),
                        frame(-1, 675, 5, 11, 8, 0.5f))
                .add(gradient(16, 1.25f, 0.625f, 0f, FixedPointUtil.colorFromRgb15(31))).add(glow(0.4f)).add(mask(16, 0))
                .withStyle(outline(18, false))
                .ungroup().group().ungroup();

        // The theme is set on the new root before the director receives it and before initialize
        // runs.
        root.setTheme(Director.theme);
        Director.setScene(root);
        initialize();
        return this;
    }
}
