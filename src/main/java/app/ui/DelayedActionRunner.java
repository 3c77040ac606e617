/*
 * A tween listener that links a DelayedAction to Scene.animation.
 */
package app.ui;

/**
 * Runs once the delay of a DelayedAction has passed: plays the animation of the action's index on
 * the action's scene's stage.
 */
public final class DelayedActionRunner implements TweenListener {

    public final DelayedAction action;

    public DelayedActionRunner(DelayedAction action) {
        this.action = action;
    }

    @Override
    public final void onEvent(int type, Tween source) {
        // Type and source are not checked, so every event the tween sends starts the animation
        // again.
        Scene.animation(this.action.index).start(this.action.scene.director);
    }
}
