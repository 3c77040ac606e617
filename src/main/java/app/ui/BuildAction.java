/*
 * Builds and starts a timed spawn sequence for one unit. build() picks a list of spawn steps by
 * isEnemy(), tags the list with an event key, attaches it to the director's stage, plays it and
 * then calls begin(). canCancel answers false for any argument.
 */
package app.ui;

public final class BuildAction extends Scene {

    public BuildAction(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // Both branches add the same eleven steps in the same order, with times rising from 100 to
        // 5350. They differ only in the event key given to withEvent, so a change to one step list
        // usually has to be copied to the other.
        if (isEnemy()) {
            sequence = ActorBuilder.create().newSequence()
                    .add(spawnStep((byte) 2, (short) 1441, 2, 14, 100.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1399, 2, 14, 650.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1804, 1, 14, 1200.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 3, 14, 1800.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 1950.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 2600.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 3100.0F, 0.3F, actor))
                    .add(spawnStep((byte) 10, (short) 3, 3, 14, 3900.0F, 0.7F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 4400.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 2, 14, 5200.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 3, 14, 5350.0F, 0.1F, actor))
                    .withEvent(eventKey("spawn_pumpcat_enemy")).finish();
        } else {
            sequence = ActorBuilder.create().newSequence()
                    .add(spawnStep((byte) 2, (short) 1441, 2, 14, 100.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1399, 2, 14, 650.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1804, 1, 14, 1200.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 3, 14, 1800.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 1950.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 2600.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 3100.0F, 0.3F, actor))
                    .add(spawnStep((byte) 10, (short) 3, 3, 14, 3900.0F, 0.7F, actor))
                    .add(spawnStep((byte) 2, (short) 1663, 2, 14, 4400.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 2, 14, 5200.0F, 0.3F, actor))
                    .add(spawnStep((byte) 2, (short) 1731, 3, 14, 5350.0F, 0.1F, actor))
                    .withEvent(eventKey("spawn_pumpcat_friendly")).finish();
        }
        // The order is kept as attach, play, begin: the sequence is placed on Director.stage
        // before Director.play starts it, and begin() runs only after playback has been requested.
        sequence.attachTo(Director.stage);
        Director.play(sequence);
        begin();
        return this;
    }

    @Override
    public final boolean canCancel(boolean victory) {
        // Returns false for either value of the flag, so this scene never reports itself
        // cancellable.
        return false;
    }
}
