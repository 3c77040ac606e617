package app.ui;

/**
 * A fixed-size ActionGroup that is reusable.
 * <p>
 * Extends {@link ActionGroup} with a maximum size of 220 and isReusable() = true.
 */
public final class FixedSizeGroup extends MovementPattern {
    public FixedSizeGroup(MapAction... nodes) {
        super((byte) 97, (byte) 0, nodes);
    }

    @Override
    public final int getDelay() {
        // The limit is fixed at 220, whatever number of nodes was passed in.
        return 220;
    }

    @Override
    public final boolean runsWhilePaused() {
        return true;
    }
}
