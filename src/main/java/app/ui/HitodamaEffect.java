/*
 * Builds a one-group scene that runs a sprite action on the subject together with the named cue.
 * The scene is then attached under Director.root, registered and started.
 */
package app.ui;

public final class HitodamaEffect extends Scene {

    public HitodamaEffect(final Unit3 ag) {
        super(ag);
    }

    @Override
    public Scene buildScene() {
        ActorBuilder effect = ActorBuilder.create();
        effect = effect.group();
        effect = effect.add(spriteAction((byte) 2, (short) 2000, 1, 14, 700.0F, 0.859375F, subject));
        effect = effect.addCue(cueByName("spawn_hitodama"));
        effect = effect.end();
        effectChain = effect;
        effectChain.setParent(Director.root);
        Director.register(effectChain);
        start();
        return this;
    }

    @Override
    public boolean canCancel(final boolean z) {
        return false;
    }
}
