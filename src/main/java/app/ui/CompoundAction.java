/*
 * Scene that plays one effect sequence for each unit given. Each sequence focuses on its unit,
 * turns toggle 18 on, plays an animation with two sounds and two shakes plus a later sound, then
 * turns toggle 18 off and fades. All sequences go into one builder, which is attached to the host
 * stage, played and started.
 */
package app.ui;

public final class CompoundAction extends Scene
{
    public final Unit3[] parts;
    
    public CompoundAction(final Unit3... parts) {
        // The first part becomes the scene's base unit, so at least one part is required; an empty
        // array throws here.
        super(parts[0]);
        this.parts = parts;
    }
    
    @Override
    public final Scene build() {
        // A fresh builder is made on each build, and every part's sequence is appended to it
        // before it is attached and played.
        builder = ActorBuilder.create();
        for (final Unit3 unit3 : this.parts) {
            NodeUtil.combineNodes(builder.sequence().then(Callbacks.of((step, tween) -> focus(unit3))).parallel().then(toggle(18, true)).end().parallel()
                    .then(animation("10th_anniv_getting_pumped")).add(sound((byte) 2, (short)1474, 1, 14, 0.0f, 0.9375f, soundSource))
                    .add(sound((byte) 2, (short)1418, 3, 14, 0.0f, 0.859375f, soundSource)).add(shake(1, 0, 0.0f, 800.0f))
                    .add(shake(3, 0, 0.0f, 800.0f)), sound((byte) 2, (short)1376, 3, 14, 1000.0f, 0.0f, soundSource))
                    .then(toggle(18, false)).add(fade(0.4f)).end().end();
        }
        builder.attach(host.stage);
        host.play(builder);
        start();
        return this;
    }
    
    @Override
    public final boolean isDone(final boolean flag) {
        // Reports not done for either flag value.
        return false;
    }
}
