/*
 * Builds a second scene's actor chain from sound, delay, track, level, channel, ramp and volume
 * nodes, then installs it. buildScene stores the chain, attaches it to the director's stage,
 * registers it and calls finish before returning itself.
 */
package app.ui;

public final class SecondSceneBuilder extends Scene {

    public SecondSceneBuilder(Unit3 config) { super(config); }

    @Override
    public final Scene buildScene() {
        // Two combining steps are nested. The inner blend joins the opening sound chain with a
        // positioned track node at weight 1.6. The current node then gets weight 1.84, two more
        // track nodes are added, and combineNodes joins the result with a ramp node before the
        // volume and channel nodes are appended.
        ActorBuilder built = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().push().add(levelNode(0, 0.4F)).pop().push()
                .add(soundNode((byte) 2, (short) 1434, 1, 14, 0.0F, 0.9375F, audioTarget))
                .add(soundNode((byte) 2, (short) 1425, 2, 14, 0.0F, 0.78125F, audioTarget))
                .add(soundNode((byte) 2, (short) 1376, 2, 14, 833.3333F, 0.0F, audioTarget))
                .add(soundNode((byte) 2, (short) 1416, 2, 16, 916.6667F, 0.9375F, audioTarget)).add(delayNode(2, 0, 480.0F, 800.0F))
                .add(delayNode(2, 1, 1600.0F, 800.0F)).add(soundNode((byte) 2, (short) 1475, 1, 16, 1716.6666F, 0.9921875F, audioTarget))
                .add(soundNode((byte) 2, (short) 1488, 2, 16, 1716.6666F, 0.703125F, audioTarget)).pushWith(track(413))
                .add(trackNode(-1, 413, 3, 9, 8, 0.0F)), trackNodeAt(413, 2, 9, 11, 0.5F, 0.0F), 1.6F).add(levelNode(1, 0.3F)).add(channelNode(16, 1))
                .pop().pop().current().weight(1.84F).push().add(trackNode(-1, 413, 1, 11, 8, 0.5F)).add(trackNode(-1, 413, 0, 11, 8, 0.5F)),
                rampNode(16, 2, 3, 0.0F, 0.064F, 0.19995117F, -0.19995117F)).add(volumeNode(0.4F)).add(channelNode(16, 0)).pop().push().pop();
        chain = built;
        built.attachTo(Director.stage);
        Director.register(chain);
        finish();
        return this;
    }
}
