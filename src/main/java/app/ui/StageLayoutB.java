/*
 * Builds two scene trees with the fluent ActorBuilder, where begin and end group nodes and blend
 * and combineNodes merge the chain so far with one extra node. Both create and build store their
 * tree in root, apply the default renderer's viewport and pass root to Director.setScene. The
 * trees differ in content, and they also differ in what happens after setScene.
 */
package app.ui;

public final class StageLayoutB extends Scene {

    public StageLayoutB(final Unit3 opts) {
        super(opts);
    }

    @Override
    public final Scene create() {
        // Nesting trace, innermost first: blend(chain, black layer 16, 0.2), blend with a white
        // layer 14 at 0.4 and another at 0.6, an added layer 14, then combineNodes with a black
        // layer 16, a closing glow and setAlpha 0.6. The color 0x7fff sets all fifteen bits and
        // 0x0 none. The layers' third and fourth arguments alternate between 0.0/0.625 and
        // 0.625/0.0, and the opening and closing glows swap 0.0/0.8125 the same way.
        final ActorBuilder layout = NodeUtil.combineNodes(
                NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
                        ActorBuilder.create().begin()
                                .add(addPulse(0, 0.6f))
                                .end()
                                .begin()
                                .add(addGlow(4, 0x0, 0.0f, 0.8125f, 0.025f))
                                .add(addSway(14, 2, 2, 0.032f, 0.096f, 0.30004883f, 0.30004883f))
                                .add(addSprite((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9375f, atlas))
                                .add(addSprite((byte) 2, (short) 1535, 2, 14, 666.6667f, 0.9375f, atlas))
                                .add(addLayer(14, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(0x7fff))),
                        addLayer(16, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(0x0)), 0.2f),
                        addLayer(14, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(0x7fff)), 0.4f),
                        addLayer(14, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(0x7fff)), 0.6f)
                                .add(addLayer(14, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(0x7fff))),
                        addLayer(16, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(0x0)))
                .add(addGlow(4, 0x0, 0.8125f, 0.0f, 0.025f))
                        .setAlpha(0.6f).end().begin().end();
        root = layout;
        layout.setViewport(Director.defaultRenderer);

        Director.setScene(root);
        // Unlike build, create returns here without calling finishLayout.
        return this;
    }

    @Override
    public final Scene build() {
        // Sprite 1475 appears twelve times, one every 166.6667 units from 1666.6666 to 3500, with
        // its third argument alternating 2 and 1. Nesting trace, innermost first: blend(chain,
        // flicker 0, 1.0) plus pulse, row filter and sway; blend with flicker 1 at 1.4, then at
        // 2.0; and combineNodes with a last flicker 1. The first group scrolls channel 0 with
        // false, while the merged tree uses true.
        final ActorBuilder layout = NodeUtil.combineNodes(
                NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
                        ActorBuilder.create()
                                .begin()
                                .add(addGlow(4, 0x7fff, 0.0f, 0.8125f, 0.075f))
                                .add(addSprite((byte) 2, (short) 1497, 1, 16, 0.0f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, atlas))
                                .add(addTiles(1, 0, 0.0f, 1600.0f))
                                .add(addTiles(1, 1, 1280.0f, 320.0f))
                                .add(addSprite((byte) 2, (short) 1509, 2, 16, 1000.0f, 0.859375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 1666.6666f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 1833.3334f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 2000.0f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 2166.6667f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 2333.3333f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 2500.0f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 2666.6667f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 2833.3333f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 3000.0f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 3166.6667f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 2, 16, 3333.3333f, 0.8984375f, atlas))
                                .add(addSprite((byte) 2, (short) 1475, 1, 16, 3500.0f, 0.8984375f, atlas))
                                .with(withScroll(0, false))
                                .end()
                                .begin()
                                .with(columns(526))
                                .add(addFlicker(-1, 526, 2, 0, 0, 0.0f)),
                        addFlicker(-1, 526, 0, 0, 0, 0.0f), 1.0f).add(addPulse(1, 0.3f)).add(addRowFilter(16, 1))
                                .add(addSway(16, 2, 6, 0.032f, 0.032f, -0.30004883f, 0.30004883f)),
                        addFlicker(-1, 526, 1, 11, 8, 0.5f), 1.4f),
                        addFlicker(-1, 526, 1, 11, 8, 0.25f), 2.0f),
                        addFlicker(-1, 526, 1, 11, 8, 0.25f)).with(withScroll(0, true))
                                .add(addRowFilter(16, 0))
                                .add(addGlow(4, 0x7fff, 0.8125f, 0.0f, 0.075f)).add(addFade(0.3f)).end()
                                .begin().end();
        root = layout;
        layout.setViewport(Director.defaultRenderer);

        Director.setScene(root);
        finishLayout();
        // build, unlike create, calls finishLayout after the scene is set.
        return this;
    }
}
