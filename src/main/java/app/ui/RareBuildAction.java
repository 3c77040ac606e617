/*
 * Scene that builds one effect chain for its unit. It flashes, plays one sound and then three more
 * at offsets 166.67, 333.33 and 500, and runs effect 395 with particles, layer and spread steps.
 * It then sets layer 16 to 0 and waits a 0.6 delay, after which the chain is attached, played and
 * started.
 */
package app.ui;

public final class RareBuildAction extends Scene
{
    public RareBuildAction(final Unit3 unit3) {
        super(unit3);
    }
    
    @Override
    public final Scene build() {
        final ActorBuilder built = NodeUtil.combineNodes(ActorBuilder.create().parallel().add(flash(0, 0.6f)).end().parallel().add(sound((byte) 2, (short)1816, 1, 14, 0.0f, 0.625f, soundSource)).add(sound((byte) 2, (short)1420, 2, 16, 166.66667f, 0.9375f, soundSource)).add(sound((byte) 2, (short)1420, 2, 16, 333.33334f, 0.9375f, soundSource)).add(sound((byte) 2, (short)1420, 2, 16, 500.0f, 0.9375f, soundSource)).then(effect(395)).add(particles(-1, 395, 1, 9, 8, 0.4f)).add(particles(-1, 395, 2, 9, 8, 0.4f)).add(layer(16, 1)).add(spread(16, 2, 4, 0.0f, 0.032f, 1.0f, 0.0f)), particles(-1, 395, 0, 11, 8, 0.4f)).add(layer(16, 0)).delay(0.6f).end().parallel().end();
        builder = built;
        builder.attach(host.stage);
        host.play(builder);
        start();
        return this;
    }
}
