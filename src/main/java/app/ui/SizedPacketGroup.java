/*
 * Movement pattern with fixed codes 99 and 0 over the given actions, with no delay, that keeps
 * running while paused.
 */
package app.ui;

public final class SizedPacketGroup extends MovementPattern {
    public SizedPacketGroup(MapAction... nodes) {
        super((byte) 99, (byte) 0, nodes);
    }

    @Override
    public final int getDelay() {
        return 0;
    }

    @Override
    public final boolean runsWhilePaused() {
        return true;
    }
}
