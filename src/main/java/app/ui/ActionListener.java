/*
 * Declares the callbacks a screen action implements: entering and leaving a state, a readiness
 * check, and whether a move is allowed.
 */
package app.ui;

public abstract class ActionListener {
    public abstract void onEnter(WindowContext stateStack, ScreenState nextState, TransitionKind action);

    public abstract void onLeave(WindowContext stateStack, ScreenState nextState);

    public abstract boolean isReady(WindowContext stateStack);

    public abstract boolean canMove(int delta, ViewSide region, ViewSide direction);

}
