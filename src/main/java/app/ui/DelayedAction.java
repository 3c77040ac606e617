/*
 * When its tween event fires, schedules a DelayedActionRunner wrapping this action on the scene
 * director's manager.
 */
package app.ui;

public final class DelayedAction implements TweenListener {

    public final float startTime;
    public final float holdTime;
    public final int index;
    public final Scene scene;

    public DelayedAction(Scene scene, int index, float startTime, float holdTime) {
        this.scene = scene;
        this.index = index;
        this.startTime = startTime;
        this.holdTime = holdTime;
    }

    @Override
    public final void onEvent(int type, Tween source) {
        // The sum is divided by 1000 to give the delay, so a startTime of 500 and a holdTime of
        // 1500 give 2.0. The event type and source are ignored.
        TimedCall.create(
                new DelayedActionRunner(this)
        ).delay((this.startTime + this.holdTime) / 1000.0f)
                .addToManager(this.scene.director.manager);
    }
}
