/*
 * Builds a scene with one emitter chain named spawn_lanterns, attaches it to the stage and shows
 * it. canLeave returns false for either flag value.
 */
package app.ui;

public final class SpawnLanternsState extends Scene {

    public SpawnLanternsState(Unit3 player) {
        super(player);
    }

    @Override
    public final Scene buildScene() {
        ActorBuilder root = ActorBuilder.create().start()
                .add(emitter((byte) 2, (short) 1925, 1, 14, 0.2f, 0.8f, this.lanternTexture))
                .with(named("spawn_lanterns"))
                .finish();
        this.root = root;
        root.attach(Director.stage);
        Director.show(this.root);
        this.onEnter();
        return this;
    }

    @Override
    public final boolean canLeave(boolean flag) {
        return false;
    }
}
