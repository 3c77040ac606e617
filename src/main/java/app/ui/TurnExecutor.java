/*
 * A single-method callback that takes the acting side, a move vector, the turn index and three
 * flags.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Runs one turn call; DeferredTurnCall captures its arguments to run it later.
 */
public interface TurnExecutor {
    void execute(byte side, Vector3 move, int turnIndex, boolean isSwitch, boolean isPriority, boolean isForced);
}
