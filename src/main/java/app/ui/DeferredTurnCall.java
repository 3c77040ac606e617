/*
 * Captures one turn executor call, with side, move vector, turn index and three flags, so it can
 * be handed over as a Runnable and run later with exactly these arguments.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class DeferredTurnCall implements Runnable {
    public final byte side;
    public final int turnIndex;
    public final boolean isSwitch;
    public final boolean isPriority;
    public final boolean isForced;
    public final TurnExecutor executor;
    public final Vector3 move;

    public DeferredTurnCall(final TurnExecutor executor, final byte side, final Vector3 move, final int turnIndex, final boolean isSwitch, final boolean isPriority, final boolean isForced) {
        this.executor = executor;
        this.side = side;
        this.move = move;
        this.turnIndex = turnIndex;
        this.isSwitch = isSwitch;
        this.isPriority = isPriority;
        this.isForced = isForced;
    }

    @Override
    public final void run() {
        // The argument order differs from the constructor's: move follows side here.
        this.executor.execute(this.side, this.move, this.turnIndex, this.isSwitch, this.isPriority, this.isForced);
    }
}
