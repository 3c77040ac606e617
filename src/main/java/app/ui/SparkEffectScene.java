/*
 * Plays a spark effect for sprite 320 with sounds at staggered offsets, layered particles, and
 * target 14 toggled on and later off after a pause. The built chain is stored as root, registered
 * with the audio hub and started.
 */
package app.ui;

public final class SparkEffectScene extends Scene {
    public SparkEffectScene(final Unit3 context) {
        super(context);
    }
    
    @Override
    public Scene buildScene() {
        // Two nested NodeBlend.blend calls merge extra particle layers, with 0.6 and 1.2 as their
        // last arguments. Sound 2033 plays at offsets 333.33, 1166.67 and 1666.67.
        final ActorBuilder nodeBlend = NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().begin().add(flash(0, 0.4f)).add(sound((byte) 2, (short) 2033, 1, 14, 333.33334f, 0.9921875f, sounds)).add(sound((byte) 2, (short) 2033, 1, 14, 1166.6666f, 0.9921875f, sounds)).add(sound((byte) 2, (short) 2033, 1, 14, 1666.6666f, 0.9921875f, sounds)).add(sound((byte) 2, (short) 1462, 2, 14, 333.33334f, 0.859375f, sounds)), sound((byte) 2, (short) 1462, 2, 14, 1416.6666f, 0.859375f, sounds)).addMain(sprite(320)).add(particles(-1, 320, 1, 9, 8, 0.5f)), particles(-1, 320, 0, 9, 8, 0.5f), 0.6f), particles(-1, 320, 0, 9, 8, 0.5f), 1.2f).add(particles(-1, 320, 1, 9, 8, 0.5f)).add(particles(-1, 320, 0, 9, 8, 0.5f)).add(toggle(14, 1)).end().end().end().begin().add(pause(0.4f)).add(toggle(14, 0)).end().begin().end();
        this.root = nodeBlend;
        nodeBlend.addToManager(this.audioHub.audio);
        this.audioHub.register(this.root);
        this.start();
        return this;
    }
}
