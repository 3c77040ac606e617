/*
 * Builds a scene's actor chain from nested blends of sound, delay, track, level, channel, ramp,
 * sweep, switch, mode and volume nodes, then installs it. buildScene stores the chain, attaches it
 * to the director's stage, registers it and calls finish before returning itself.
 */
package app.ui;

public final class FirstSceneBuilder extends Scene {

    public FirstSceneBuilder(Unit3 config) { super(config); }

    @Override
    public final Scene buildScene() {
        // Five NodeBlend.blend calls are nested, each given the chain built so far, a second node
        // and a weight. The weights run 0.4 innermost, then 0.6, 1.1, 1.5 and 1.9 outermost.
        ActorBuilder built = NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F)
                .add(soundNode((byte) 2, (short) 1439, 1, 16, 0.0F, 0.78125F, audioTarget))
                .add(soundNode((byte) 2, (short) 1717, 2, 16, 0.0F, 0.78125F, audioTarget))
                .add(soundNode((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, audioTarget)).add(delayNode(2, 0, 0.0F, 320.0F))
                .add(delayNode(2, 0, 640.0F, 320.0F)).add(delayNode(2, 1, 0.0F, 480.0F)).add(delayNode(2, 1, 800.0F, 640.0F)).pushWith(track(3018))
                .add(trackNode(-1, 3018, 0, 9, 11, 0.5F)), trackNode(-1, 3018, 0, 9, 11, 0.5F), 0.4F)
                .add(trackNode(-1, 3018, 2, 9, 11, 0.5F)), trackNode(-1, 3018, 2, 9, 11, 0.5F), 0.6F)
                .add(trackNode(-1, 3018, 1, 9, 11, 0.5F)).add(trackNode(-1, 3018, 1, 9, 11, 0.5F)).add(trackNode(-1, 3018, 3, 9, 11, 0.5F))
                .add(trackNode(-1, 3018, 3, 9, 11, 0.5F)).add(levelNode(3, 0.4F)),
                soundNode((byte) 2, (short) 1440, 1, 16, 833.3333F, 0.9765625F, audioTarget), 1.1F).add(channelNode(16, 1))
                .add(rampNode(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F)),
                sweepNode(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F), 1.5F).pushWith(switchNode(16, true)),
                sweepNode(16, 1, 1, 0.0F, 0.48F, -20.0F, 10.0F), 1.9F).add(modeNode(16, 3)).pop().pop().pop().push().add(channelNode(16, 0))
                .add(volumeNode(0.4F)).pop().push().pop();
        // The chain field is assigned first so that Director.register receives the same builder
        // that was attached to the stage.
        chain = built;
        built.attachTo(Director.stage);
        Director.register(chain);
        finish();
        return this;
    }
}
