/*
 * Scene that cannot be skipped. It runs three steps in order: a step made with 1604, the named
 * step spawn_rising_star, then a step made with 1594. The sequence is parented to Director.root
 * and scheduled before start.
 */
package app.ui;

public final class RisingStarLevel extends Scene {
    public RisingStarLevel(Unit3 parent) {
        super(parent);
    }

    @Override
    public final Scene setup() {
        sequence = ActorBuilder
            .create()
            .sequential()
            .append(makeStep((byte) 2, (short) 1604, 1, 14, 250.0f, 0.75f, target))
            .appendStep(namedStep("spawn_rising_star"))
            .append(makeStep((byte) 2, (short) 1594, 1, 14, 1350.0f, 0.75f, target))
            .build();
        sequence.setParent(Director.root);
        Director.schedule(sequence);
        start();
        return this;
    }

    @Override
    public final boolean canSkip(boolean bl) {
        return false;
    }
}
