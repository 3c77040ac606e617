/*
 * Builds this chapter's animation like the other chapter builders: one nested ActorBuilder tree
 * that is attached to the stage, played, and then finished with finishBuild.
 */
package app.ui;

public final class ChapterThreeBuilder extends Scene {
    public ChapterThreeBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // The innermost blend mixes a group holding a fade, layer 14 on, four cues and sprite 425
        // frames 5–8 with an offset motion at weight 0.2. After frames 0–3 and a fade, a weighted
        // 0.4 sequence opens a group of three cues and a colour fade, which the outer blend mixes
        // with frame 4 at 0.6. An orbit motion is then combined in, followed by the layer toggles
        // and a closing fade.
        ActorBuilder sceneBuilder = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().group().append(fadeStep(0, 0.4f)).append(layerToggle(14, 1)).append(cue((byte) 2, (short) 1826, 1, 14, 0.0f, 0.390625f, cueTarget)).append(cue((byte) 2, (short) 1826, 2, 14, 250.0f, 0.390625f, cueTarget)).append(cue((byte) 2, (short) 1826, 1, 14, 500.0f, 0.390625f, cueTarget)).append(cue((byte) 2, (short) 1826, 2, 14, 750.0f, 0.390625f, cueTarget)).withSource(sprite(425)).append(spriteFrame(-1, 425, 5, 9, 8, 0.25f)).append(spriteFrame(-1, 425, 6, 9, 8, 0.25f)).append(spriteFrame(-1, 425, 7, 9, 8, 0.25f)).append(spriteFrame(-1, 425, 8, 9, 8, 0.25f)), offsetMotion(14, 2, 4, 0.016f, 0.048f, 0.0f, 0.30004883f), 0.2f).append(spriteFrame(-1, 425, 0, 9, 8, 0.25f)).append(spriteFrame(-1, 425, 1, 9, 8, 0.25f)).append(spriteFrame(-1, 425, 2, 9, 8, 0.25f)), spriteFrame(-1, 425, 3, 9, 8, 0.25f)).append(fadeStep(1, 0.4f)).sequence().withWeight(0.4f).group().append(cue((byte) 2, (short) 1827, 1, 16, 0.0f, 0.9375f, cueTarget)).append(cue((byte) 2, (short) 1827, 1, 16, 300.0f, 0.9375f, cueTarget)).append(cue((byte) 2, (short) 1827, 1, 16, 500.0f, 0.9921875f, cueTarget)).append(colorFade(16, 0.5f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(22))), spriteFrame(-1, 425, 4, 11, 8, 0.5f), 0.6f).append(layerToggle(16, 1)).append(colorFade(16, 0.5f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(22))), orbitMotion(16, 2, 3, 0.032f, 0.016f, 0.0f, 0.30004883f)).append(layerToggle(16, 0)).append(layerToggle(14, 0)).append(closingFade(0.4f)).end().group().end();

        rootBuilder = sceneBuilder;

        // sceneBuilder and rootBuilder refer to the same tree, so the tree attached here is the
        // one that gets played.
        sceneBuilder.attachTo(Director.stage);
        Director.play(rootBuilder);
        finishBuild();
        return this;
    }
}
