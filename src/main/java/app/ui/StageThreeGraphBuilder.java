/*
 * Builds and starts a scene that sets backdrops, plays sounds, tints layer 14 and animates
 * resource 665. Those steps are combined with a shake on layer 16, followed by a second tint, a
 * layer reset and a fade-out.
 */
package app.ui;

public final class StageThreeGraphBuilder extends Scene {

    public StageThreeGraphBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil
            .combineNodes(
                ActorBuilder
                    .create()
                    .begin()
                    .add(this.setBackdrop(0, 0.4F))
                    .end()
                    .begin()
                    .add(this.playSound((byte) 2, (short) 1415, 1, 14, 0.0F, 0.9921875F, audioTarget))
                    .add(this.tint(14, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(0x7FFF)))
                    .add(this.setBackdrop(1, 0.4F))
                    .next()
                    .pause(0.4F)
                    .begin()
                    .load(this.resource(665))
                    .add(this.animation(-1, 665, 0, 11, 8, 0.5F))
                    .add(this.animation(-1, 665, 1, 11, 8, 0.5F))
                    .add(this.playSound((byte) 2, (short) 1420, 2, 16, 0.0F, 0.9921875F, audioTarget))
                    .add(this.setLayer(16, 1))
                , this.shake(16, 2, 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))
            .add(this.tint(14, 0.75F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(0x7FFF)))
            .add(this.setLayer(16, 0))
            .add(this.fadeOut(0.4F))
            .end()
            .begin()
            .end();
        // Attaching, registering and starting follow the build, once root is set.
        this.root.attach(Director.stage);
        Director.register(this.root);
        this.start();
        return this;
    }
}
