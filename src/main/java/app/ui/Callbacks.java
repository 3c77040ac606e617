/*
 * of builds an ActorBuilder with both arguments 0 whose apply ignores the stage and the progress
 * and sends event 1 with null data.
 */
package app.ui;

/**
 * Turns a tween listener into a timeline step that calls it once, with the begin event, when the
 * timeline reaches the step.
 */
public final class Callbacks {
    public static ActorBuilder of(final TweenListener listener) {
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                listener.onEvent(1, null);
            }
        };
    }
}
