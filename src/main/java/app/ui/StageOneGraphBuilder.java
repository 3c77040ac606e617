/*
 * Builds and starts a one-off scene: backdrop and sounds, then four animations of resource 293.
 * These are blended, combined with a wobble on layer 16, then layers reset and the scene fades
 * out.
 */
package app.ui;

public final class StageOneGraphBuilder extends Scene {

    public StageOneGraphBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // Two animations are added in sequence, then the sequence is blended with a fourth
        // animation at 0.4, after which layer 16 is switched on.
        this.root = NodeUtil
            .combineNodes(
                NodeBlend.blend(
                    ActorBuilder.create().begin()
                            .add(this.setBackdrop(1, 0.4F))
                            .add(this.playSound((byte) 2, (short) 1421, 1, 16, 166.66667F, 0.859375F, audioTarget))
                            .add(this.playSound((byte) 2, (short) 1575, 2, 16, 500.0F, 0.859375F, audioTarget))
                            .add(this.playSound((byte) 2, (short) 1693, 1, 16, 500.0F, 0.9375F, audioTarget))
                            .add(this.setLayer(14, 1))
                            .load(this.resource(293))
                            .add(this.animation(-1, 293, 1, 11, 8, 0.5F))
                            .add(this.animation(-1, 293, 0, 11, 8, 0.5F))
                            .add(this.animation(-1, 293, 2, 11, 8, 0.25F))
                    , this.animation(-1, 293, 3, 11, 8, 0.25F)
                    , 0.4F)
                    .add(this.setLayer(16, 1))
                , this.wobble(16, 2, 3, 0.032F, 0.016F, 0.5F, 0.0F))
            .add(this.setLayer(14, 0))
            .add(this.setLayer(16, 0))
            .add(this.fadeOut(0.4F))
            .end()
            .begin()
            .end();
        // root must be built before it is attached, registered and started.
        this.root.attach(Director.stage);
        Director.register(this.root);
        this.start();
        return this;
    }
}
