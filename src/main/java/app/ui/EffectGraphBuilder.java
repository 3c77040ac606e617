/*
 * Builds and starts one fixed effect sequence: build() assembles an action graph from grouped
 * steps, binds it to Director.current, schedules it, calls onBuilt and returns this scene.
 */
package app.ui;

public final class EffectGraphBuilder extends Scene {

    public EffectGraphBuilder(Unit3 context) {
        super(context);
    }

    @Override
    public Scene build() {
        // Group order: an open step, then three sounds, a preload of 533 ahead of its frames 0 to
        // 2, and a toggle to 1 with a wave; combineNodes merges that chain with a drift step, and
        // the result then gets the toggle back to 0 and the close step.
        this.graph = NodeUtil.combineNodes(
                ActorBuilder.create().group()
                        .add(openStep(1, 0.4F))
                        .end().group()
                        .add(soundStep((byte) 2, (short) 1421, 1, 16, 0.0F, 0.859375F, audioTarget))
                        .add(soundStep((byte) 2, (short) 1424, 2, 16, 250.0F, 0.9375F, audioTarget))
                        .add(soundStep((byte) 2, (short) 1475, 1, 16, 250.0F, 0.78125F, audioTarget))
                        .addAction(preloadStep(533))
                        .add(frameStep(-1, 533, 0, 11, 8, 0.5F))
                        .add(frameStep(-1, 533, 1, 11, 8, 0.5F))
                        .add(frameStep(-1, 533, 2, 11, 8, 0.5F))
                        .add(toggleStep(16, 1))
                        .add(waveStep(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                , driftStep(16, 2, 4, 0.016F, 0.032F, 0.19995117F, 0.0F))
                .add(toggleStep(16, 0))
                .add(closeStep(0.4F))
                .end().group()
                .end();
        this.graph.bind(Director.current);
        Director.schedule(this.graph);
        onBuilt();
        return this;
    }
}
