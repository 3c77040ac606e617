/*
 * A scene whose spawnScythe builds one sequence of three sounds and then a named trigger. It picks
 * the enemy or friendly trigger by isEnemy(), plays the sequence on the main channel and finishes
 * itself at once. canStart always refuses.
 */
package app.ui;

public final class SpawnScytheTask extends Scene {

    public SpawnScytheTask(Unit3 cfg) {
        super(cfg);
    }

    @Override
    public final Scene spawnScythe() {
        if (isEnemy()) {
            // Both branches are the same except for the trigger name; the fifth createSound
            // argument steps through 0, 500 and 1000.
            sequence = ActorBuilder.create().newSequence()
                    .add(createSound((byte) 2, (short) 1665, 1, 14, 0.0F, 1.0F, owner))
                    .add(createSound((byte) 2, (short) 1877, 1, 14, 500.0F, 1.0F, owner))
                    .add(createSound((byte) 2, (short) 1491, 1, 14, 1000.0F, 1.0F, owner))
                    .then(trigger("spawn_scythe_enemy")).build();
        } else {
            sequence = ActorBuilder.create().newSequence()
                    .add(createSound((byte) 2, (short) 1665, 1, 14, 0.0F, 1.0F, owner))
                    .add(createSound((byte) 2, (short) 1877, 1, 14, 500.0F, 1.0F, owner))
                    .add(createSound((byte) 2, (short) 1491, 1, 14, 1000.0F, 1.0F, owner))
                    .then(trigger("spawn_scythe_friendly")).build();
        }

        sequence.setChannel(Director.mainChannel);
        Director.play(sequence);
        // finish runs right after play is called, so the scene does not wait for the sequence.
        finish();

        return this;
    }

    @Override
    public final boolean canStart(boolean flag) {
        return false;
    }
}
