/*
 * Movement pattern with code 121 over the given actions that keeps running while paused and has
 * zero delay.
 */
package app.ui;

public final class ChainTask extends MovementPattern {


    public ChainTask(MapAction... group) {
        super((byte) 121, (byte) 0, group);
    }

    @Override
    public boolean runsWhilePaused() {
        return true;
    }


    @Override
    public int getDelay() {
        return 0;
    }
}
