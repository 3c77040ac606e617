/*
 * Builds two scene trees with the fluent ActorBuilder, where begin and end groups nodes and
 * NodeBlend.blend mixes the chain so far with one extra node at a weight. create and build each
 * store their tree in root, give it the default renderer's viewport and make it current through
 * Director.setScene. Only after that do they call finishLayout, and each returns this.
 */
package app.ui;

public final class StageLayoutA extends Scene {

    public StageLayoutA(final Unit3 opts) {
        super(opts);
    }

    @Override
    public final Scene create() {
        final ActorBuilder layout = composeLayout();
        // root is set first, so the viewport, the Director and finishLayout all work on the same
        // builder.
        root = layout;
        layout.setViewport(Director.defaultRenderer);

        Director.setScene(root);
        finishLayout();
        return this;
    }

    /**
     * Builds the layout tree used by {@link #create()}.
     */
    private ActorBuilder composeLayout() {
        // Nesting trace, innermost first: blend(chain, flicker 4, 0.4) then adds flicker 4;
        // blend(that, wave, 0.8) then adds the mask; blend(that, flicker 4, 1.8) then adds the
        // fade before the closing ends. The first group places sprites 1416 and 1376 in three
        // rounds, each round closed by a tile row whose last two arguments grow from 1280/304 to
        // 1920/384 to 2560/560.
        return NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
                ActorBuilder.create().begin()
                        .add(addSprite((byte) 2, (short) 1475, 1, 16, 83.333336f, 0.9921875f, atlas))
                        .add(addSprite((byte) 2, (short) 1416, 1, 14, 1083.3334f, 0.9921875f, atlas))
                        .add(addSprite((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, atlas))
                        .add(addTiles(1, 1, 1280f, 304f))
                        .add(addSprite((byte) 2, (short) 1416, 1, 14, 1750.0f, 0.9921875f, atlas))
                        .add(addSprite((byte) 2, (short) 1376, 1, 14, 2416.6667f, 0.0f, atlas))
                        .add(addTiles(1, 1, 1920f, 384f))
                        .add(addSprite((byte) 2, (short) 1416, 1, 14, 2416.6667f, 0.9921875f, atlas))
                        .add(addSprite((byte) 2, (short) 1376, 1, 14, 3250.0f, 0.0f, atlas))
                        .add(addTiles(1, 1, 2560f, 560f))
                        .add(addPulse(1, 0.4f))
                        .add(addRowFilter(16, 1))
                        .with(columns(260))
                        .end()
                        .begin()
                        .add(addRowFilter(16, 0))
                        .add(addFlicker(-1, 260, 1, 9, 8, 0.5f))
                        .add(addFlicker(-1, 260, 2, 9, 8, 0.25f))
                        .add(addFlicker(-1, 260, 3, 9, 8, 0.25f)),
                addFlicker(-1, 260, 4, 9, 8, 0.0f), 0.4f)
                        .add(addFlicker(-1, 260, 4, 9, 8, 0.0f)),
                addWave(14, 2, 1, 0.016f, 0.256f, 0.0f, -6.0f), 0.8f)
                        .add(addMask(14, 4)),
                addFlicker(-1, 260, 4, 9, 8, 0.0f), 1.8f)
                        .add(addFade(0.4f))
                        .end()
                        .end()
                        .end()
                        .begin().end();
    }

    @Override
    public final Scene build() {
        // Nesting trace, innermost first: combineNodes(first group, glow) plus the added nodes
        // ending in flicker 0; blend(that, flicker 4, 0.2); combineNodes with the wave at
        // -0.30004883, then an added wave at -1.0; combineNodes with flicker 3; and finally
        // blend(that, wave at -12.0, 0.02) before the mask is added. The trailing group holds only
        // a glow whose third and fourth arguments are 0.0 and 0.9375.
        final ActorBuilder layout = NodeBlend.blend(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(
                NodeUtil.combineNodes(ActorBuilder.create().begin()
                        .with(withTrail(18, true))
                        .add(addPulse(1, 0.4f))
                        .end()
                        .begin()
                        .with(withSpeed(39))
                        .with(withScroll(2, true)),
                addGlow(4, 0x0, 0.0f, 0.8125f, 0.05f))
                        .with(withScroll(0, false))
                        .with(withScroll(1, false))
                        .add(addGlow(3, 0x0, 0.8125f, 0.0f, 0.05f))
                        .add(addRipple(4, 0x0, -1, 3.84f))
                        .add(addSprite((byte) 2, (short) 1536, 1, 16, 0.0f, 0.9375f, atlas))
                        .add(addSprite((byte) 2, (short) 1535, 2, 16, 833.3333f, 0.9375f, atlas))
                        .add(addSprite((byte) 2, (short) 1630, 1, 16, 1666.6666f, 0.9375f, atlas))
                        .with(columns(640))
                        .add(addFlicker(-1, 640, 1, 11, 8, 0.07501221f))
                        .add(addFlicker(-1, 640, 2, 11, 8, 0.049987793f))
                        .add(addFlicker(-1, 640, 0, 11, 8, 0.049987793f)),
                addFlicker(-1, 640, 4, 11, 8, 0.049987793f), 0.2f),
                addWave(16, 2, 1, 0.0f, 0.032f, 0.0f, -0.30004883f))
                        .add(addWave(16, 2, 1, 0.0f, 0.16f, 0.0f, -1.0f)),
                addFlicker(-1, 640, 3, 11, 8, 0.25f)),
                addWave(16, 2, 1, 0.0f, 0.96f, 0.0f, -12.0f), 0.02f)
                        .add(addMask(16, 3)).end().end().end()
                        .begin().add(addGlow(4, 0x0, 0.0f, 0.9375f, 0.05f)).end();
        root = layout;
        layout.setViewport(Director.defaultRenderer);

        Director.setScene(root);
        finishLayout();
        return this;
    }
}
