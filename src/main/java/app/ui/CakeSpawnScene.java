/*
 * Plays the cake spawn effect, which cannot be skipped. buildScene picks the named main actor by
 * side and adds the same five timed sounds in either case. It then registers the root with the
 * audio hub and starts the scene.
 */
package app.ui;

public final class CakeSpawnScene extends Scene {
    public CakeSpawnScene(final Unit3 context) {
        super(context);
    }
    
    /**
     * Returns false whatever flag is passed.
     */
    @Override
    public boolean canSkip(final boolean value) {
        return false;
    }
    
    @Override
    public Scene buildScene() {
        // The branches differ only in the named main actor. Sound 1821 repeats at offsets 300, 550
        // and 800, with its last argument falling from 1.0 to 0.3 to 0.1.
        if (this.isEnemySide()) {
            this.root = ActorBuilder.create().begin().add(sound((byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, sounds)).add(sound((byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, sounds)).addMain(named("spawn_cake_enemy")).end();
        }
        else {
            this.root = ActorBuilder.create().begin().add(sound((byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, sounds)).add(sound((byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, sounds)).add(sound((byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, sounds)).addMain(named("spawn_cake_friendly")).end();
        }
        this.root.addToManager(this.audioHub.audio);
        this.audioHub.register(this.root);
        this.start();
        return this;
    }
}
