/*
 * Builds the main menu's animation graph from pulses, fades, sprites, moves, icons and backdrops,
 * then puts it on the default layer, shows it and finishes the scene.
 */
package app.ui;

public final class MainMenuScene extends Scene
{
    @Override
    public final Scene build()
    {
        // The nesting reads inside out: the innermost chain is blended with one icon at weight
        // 1.0, then combined with a backdrop whose last numbers are 0.0 and 0.625, and that result
        // with a second backdrop whose numbers are mirrored as 0.625 and 0.0.
        this.root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().builder()
            .add(makePulse(0, (float)0.40)), this.makeFade(4, 0, 0.0f, 1.0f, 0.1f))
            .then(makeKenBurns(0, false)).end().builder()
            .add(this.makeSprite((byte)2, (short)1483, 1, 14, 166.66667f, 0.8984375f, interpolator))
            .add(this.makeMove(1, 0, 0.0f, 800.0f))
            .add(this.makeSprite((byte)2, (short)1358, 2, 14, 1166.6666f, 0.8984375f, interpolator))
            .then(makeDelay(1)), this.makeIcon(-1, 1, 1, 9, 8, 0.5f), 1.0f)
            .add(this.makeIcon(-1, 1, 0, 9, 8, 0.5f)),
            this.makeBackdrop(14, 0.25f, 0.0f, 0.625f, 
                FixedPointUtil.colorFromRgb15(32767)))
            .then(makeKenBurns(0, true))
            .add(this.makeFade(4, 0, 1.0f, 0.0f, 0.1f))
            .add(this.makeScale(0.4f)),
            this.makeBackdrop(14, 0.25f, 0.625f, 0.0f, 
                FixedPointUtil.colorFromRgb15(32767)));
        // The layer is set before Director.show so the root appears on the default layer; build
        // returns this so the caller can chain.
        this.root.setLayer(Director.defaultLayer);
        Director.show(this.root);
        this.finish();
        return this;
    }
    
    public MainMenuScene(final Unit3 config) {
        super(config);
    }
}
