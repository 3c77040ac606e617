/*
 * Builds and starts a layered scene from nested sequences. The innermost one sets backdrop 0,
 * turns on layer 14, queues four plays of sound 1826 and four animations of resource 3259, and is
 * blended at 0.2 with a shake on layer 14. Three more animations follow, and a fourth is combined
 * in. The next group switches to backdrop 3, pauses 0.4, plays sound 1827 three times and tints
 * layer 16. It is blended at 0.6 with animation 4, then layer 16 is enabled with a second tint and
 * combined with a wobble.
 */
package app.ui;

public final class StageTwoGraphBuilder extends Scene {

    public StageTwoGraphBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // Each combineNodes or blend call wraps the sequence built inside it, so steps added after
        // a closing argument belong to the outer sequence. The two layers are switched off, layer
        // 16 first, before the fade-out. The empty group added after end leaves nothing further to
        // run.
        this.root = NodeUtil
            .combineNodes(
                NodeBlend.blend(
                    NodeUtil.combineNodes(
                        NodeBlend.blend(
                            ActorBuilder.create().begin().add(this.setBackdrop(0, 0.4F)).add(this.setLayer(14, 1))
                                    .add(this.playSound((byte) 2, (short) 1826, 1, 14, 0.0F, 0.390625F, audioTarget))
                                    .add(this.playSound((byte) 2, (short) 1826, 2, 14, 250.0F, 0.390625F, audioTarget))
                                    .add(this.playSound((byte) 2, (short) 1826, 1, 14, 500.0F, 0.390625F, audioTarget))
                                    .add(this.playSound((byte) 2, (short) 1826, 2, 14, 750.0F, 0.390625F, audioTarget))
                                    .load(this.resource(3259))
                                    .add(this.animation(-1, 3259, 5, 9, 8, 0.25F))
                                    .add(this.animation(-1, 3259, 6, 9, 8, 0.25F))
                                    .add(this.animation(-1, 3259, 7, 9, 8, 0.25F))
                                    .add(this.animation(-1, 3259, 8, 9, 8, 0.25F))
                            , this.shake(14, 2, 4, 0.016F, 0.048F, 0.0F, 0.30004883F)
                            , 0.2F)
                            .add(this.animation(-1, 3259, 0, 9, 8, 0.25F))
                            .add(this.animation(-1, 3259, 1, 9, 8, 0.25F))
                            .add(this.animation(-1, 3259, 2, 9, 8, 0.25F))
                        , this.animation(-1, 3259, 3, 9, 8, 0.25F))
                        .add(this.setBackdrop(3, 0.4F)).next().pause(0.4F).begin()
                        .add(this.playSound((byte) 2, (short) 1827, 1, 16, 0.0F, 0.9375F, audioTarget))
                        .add(this.playSound((byte) 2, (short) 1827, 1, 16, 300.0F, 0.9375F, audioTarget))
                        .add(this.playSound((byte) 2, (short) 1827, 1, 16, 500.0F, 0.9921875F, audioTarget))
                        .add(
                            this.tint(
                                16,
                                0.5F,
                                0.0F,
                                0.75F,
                                FixedPointUtil.colorFromRgb15(22)
                            )
                        )
                    , this.animation(-1, 3259, 4, 3, 8, 0.5F)
                    , 0.6F)
                    .add(this.setLayer(16, 1))
                    .add(this.tint(16, 0.5F,
                        0.75F, 0.0F, FixedPointUtil.colorFromRgb15(22)))
                , this.wobble(16, 2, 3, 0.032F, 0.016F, 0.0F, 0.30004883F))
            .add(this.setLayer(16, 0))
            .add(this.setLayer(14, 0))
            .add(this.fadeOut(0.4F))
            .end()
            .begin()
            .end();
        // root is fully built before it is attached to the stage and registered, and only then is
        // the scene started.
        this.root.attach(Director.stage);
        Director.register(this.root);
        this.start();
        return this;
    }
}
