/*
 * Builds a second fixed scene tree in one expression. It starts from a chain created with 0.6,
 * wraps it in two combineNodes calls and three blend calls, and then adds glow and mask. The tree
 * is then themed, installed as the director's scene and initialized, and build returns this.
 */
package app.ui;

public final class SecondLayout extends Scene {

    public SecondLayout(Unit3 svc) { super(svc); }

    @Override
    public final Scene build() {
        // The blend float arguments rise outward: the shake joins at 0.2, sprite 1427 at 0.4 and
        // sprite 1424 at 0.6. Layer 267 styling and its frames 0 and 1 are added after the middle
        // blend. Each gradient pair swaps its last two floats, going 0 to 0.625 and then 0.625 to
        // 0.
        root = NodeBlend.blend(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeUtil.combineNodes(
                                        NodeUtil.combineNodes(
                                                ChainHelper.createChain(0.6f).add(gradient(14, 1f, 0f, 0.625f, FixedPointUtil.colorFromRgb15(31))).add(gradient(14, 1f, 0.625f, 0f, FixedPointUtil.colorFromRgb15(31))).add(sprite((byte) 2, (short) 1463, 2, 14, 0f, 0.9375f, texture)).add(sprite((byte) 2, (short) 1376, 2, 14, 916.6667f, 0f, texture)).add(pattern(2, 0, 0f, 880f)).add(pattern(2, 1, 640f, 160f))
                                                        .add(sprite((byte) 2, (short) 1464, 1, 14, 0f, 0.625f, texture))
                                                        .add(sprite((byte) 2, (short) 1376, 1, 14, 916.6667f, 0f, texture))
                                                        .add(sprite((byte) 2, (short) 1437, 1, 14, 1000f, 0.9921875f, texture))
                                                        .add(pattern(1, 0, 0f, 880f)),
                                                pattern(1, 1, 640f, 160f)).add(gradient(14, 1f, 0f, 0.625f, FixedPointUtil.colorFromRgb15(31))),
                                        gradient(14, 1f, 0.625f, 0f, FixedPointUtil.colorFromRgb15(31))),
                                shake(14, 2, 1, 0.016f, 0.048f, 0.30004883f, -0.30004883f), 0.2f).add(pad(1, 0.4f)),
                        sprite((byte) 2, (short) 1427, 5, 16, 0f, 0.0f, texture),
                        0.4f).withStyle(layerFor(267))
                        .add(frame(-1, 267, 0, 11, 8, 0.5f)).add(frame(-1, 267, 1, 11, 8, 0.5f)).add(mask(16, 1)).add(shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
                sprite((byte) 2, (short) 1424, 2, 16, 0f, 0.9375f, texture),
                0.6f
        ).add(glow(0.4f)).add(mask(16, 0)).ungroup().ungroup().ungroup().group().ungroup();
        // The closing sequence matches the other layouts: the root is themed before the director
        // receives it and initialize runs last.
        root.setTheme(Director.theme);
        Director.setScene(root);
        initialize();
        return this;
    }
}
