/*
 * Plain mutable holder with no logic; busy starts empty, so no slot has a flag until the array is
 * replaced.
 */
package app.ui;

/**
 * The session's pending action (GameSession.pendingAction): one busy flag a slot and the slot it is
 * at. While the flag at index is set, ClickAction sends nothing.
 */
public final class ActionState {
    public boolean[] busy = new boolean[0];
    public int index;
}
