/*
 * Scene that plays three sounds in parallel and then fires the "spawn_spirit_of_spring_friendly"
 * trigger. It cannot be skipped.
 */
package app.ui;

public final class SpringSpiritQuest extends Scene {

    public SpringSpiritQuest(Unit3 unit) {

        super(unit);
    }

    @Override public final Scene build() {

        // Two sounds share 200.0 as their fifth argument, while sound 1723 uses 3800.0; the
        // trigger is chained with then after all three.
        sequence = ActorBuilder.create().parallel()
                .add(playSound((byte) 2, (short) 1859, 0,
                        14, 200.0F, 0.6F, soundSource))
                .add(playSound((byte) 2, (short) 1934, 1,
                        14, 200.0F, 0.3F, soundSource))
                .add(playSound((byte) 2, (short) 1723, 0,
                        14, 3800.0F, 0.6F, soundSource))
                .then(trigger(
                        "spawn_spirit_of_spring_friendly"))
                .end();

        sequence.attachTo(Director.stage);

        Director.play(sequence);

        start();

        return this;
    }

    /**
     * Ignores requested and returns false on every call.
     */
    @Override public final boolean isSkippable(boolean requested) {

        return false;
    }
}
