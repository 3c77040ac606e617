/*
 * Builds a spawn effect whose timeline plays three timed sound events and shows an image chosen by
 * side, enemy or friendly. It then attaches the timeline to the stage, registers it with the
 * Director and activates it.
 */
package app.ui;

public final class SpawnZombieHandsEffect extends Scene
{
    public SpawnZombieHandsEffect(final Unit3 config) {
        super(config);
    }
    
    @Override
    public final Scene build() {
        // The two branches differ only in the image name, so any change to the sounds must be made
        // in both.
        if (this.isEnemy()) {
            this.timeline = ActorBuilder.create().begin().push(soundEvent((byte) 2, (short) 1460, 1, 14, 400.0F, 0.5F, emitter)).push(soundEvent((byte) 2, (short) 1416, 2, 14, 700.0F, 1.0F, emitter)).push(soundEvent((byte) 2, (short) 1405, 2, 14, 3800.0F, 0.75F, emitter)).withImage(loadImage("spawn_zombie_hands_enemy")).end();
        }
        else {
            this.timeline = ActorBuilder.create().begin().push(soundEvent((byte) 2, (short) 1460, 1, 14, 400.0F, 0.5F, emitter)).push(soundEvent((byte) 2, (short) 1416, 2, 14, 700.0F, 1.0F, emitter)).push(soundEvent((byte) 2, (short) 1405, 2, 14, 3800.0F, 0.75F, emitter)).withImage(loadImage("spawn_zombie_hands_friendly")).end();
        }
        this.timeline.setTarget(Director.stage);
        Director.register(this.timeline);
        this.activate();
        return this;
    }
    
    @Override
    public final boolean isBlocking(final boolean soft) {
        return false;
    }
}
