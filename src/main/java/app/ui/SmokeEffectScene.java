/*
 * Plays a smoke effect for sprite 214 in two stages. The first blends two frame animations with
 * sounds, a shake and a flash. A fork after a 0.92 delay adds more sounds, particles, a tint,
 * jitter and a fade. buildScene stores the chain as root, registers it with the audio hub and
 * starts the scene.
 */
package app.ui;

public final class SmokeEffectScene extends Scene {
    public SmokeEffectScene(final Unit3 context) {
        super(context);
    }
    
    @Override
    public Scene buildScene() {
        // In the forked stage, the tint and fade go from 0.0 to 0.625 and back to 0.0, and a 0.4
        // pause ends it.
        final ActorBuilder nodeBlend = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6f).add(fade(2, 30, 0.0f, 0.625f, 0.025f)).addMain(sprite(214)).add(sound((byte) 2, (short) 1425, 1, 16, 0.0f, 0.9375f, sounds)).add(sound((byte) 2, (short) 1445, 2, 14, 0.0f, 0.78125f, sounds)).add(shake(2, 0, 0.0f, 960.0f)).add(frame(214, 0, 9, 11, 0.5f, 0.0f)), frame(214, 1, 9, 11, 0.5f, 0.0f), 0.4f).add(flash(1, 0.4f)).end().end().fork().delay(0.92f).begin().add(sound((byte) 2, (short) 1420, 1, 16, 0.0f, 0.78125f, sounds)).add(sound((byte) 2, (short) 1561, 2, 16, 0.0f, 0.9921875f, sounds)).add(sound((byte) 2, (short) 1561, 2, 16, 500.0f, 0.9921875f, sounds)).add(sound((byte) 2, (short) 1426, 0, 16, 166.66667f, 0.9921875f, sounds)).add(particles(-1, 214, 3, 11, 8, 0.375f)).add(particles(-1, 214, 2, 11, 8, 0.375f)).add(tint(16, 0.5f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(31))), jitter(16, 2, 6, 0.016f, 0.032f, 0.5f, 0.0f)).add(tint(16, 0.5f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(31))).add(fade(2, 30, 0.625f, 0.0f, 0.025f)).add(pause(0.4f)).end().begin().end();
        this.root = nodeBlend;
        nodeBlend.addToManager(this.audioHub.audio);
        this.audioHub.register(this.root);
        this.start();
        return this;
    }
}
