/*
 * Scene that blends a sound into a parallel flash for its unit and waits 0.2. It then runs effect
 * 191 with particles, a layer step, a drift, sounds and a shake, and finishes with a fade and a
 * layer 0 step. The chain is attached to the stage, played and started.
 */
package app.ui;

public final class ShinyBuildAction extends Scene
{
    public ShinyBuildAction(final Unit3 unit3) {
        super(unit3);
    }
    
    @Override
    public final Scene build() {
        final ActorBuilder built = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().parallel(), sound((byte) 2, (short)1421, 1, 14, 0.0f, 0.8984375f, soundSource), 0.08f).add(flash(1, 0.4f)).end().end().sequence().delay(0.2f).parallel().then(effect(191)).add(particles(-1, 191, 0, 11, 8, 0.5f)).add(particles(-1, 191, 1, 11, 8, 0.5f)).add(layer(16, 1)).add(drift(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(sound((byte) 2, (short)1475, 1, 16, 0.0f, 0.703125f, soundSource)).add(sound((byte) 2, (short)1376, 1, 16, 500.0f, 0.0f, soundSource)).add(shake(1, 1, 320.0f, 160.0f)), sound((byte) 2, (short)1703, 2, 16, 0.0f, 0.9375f, soundSource)).add(fade(0.4f)).add(layer(16, 0)).end().parallel().end();
        builder = built;
        builder.attach(host.stage);
        host.play(builder);
        start();
        return this;
    }
}
