/*
 * Calls the listener once, after the delay set by delay, when the step is played on a director.
 */
package app.ui;

/**
 * A timeline step that calls a tween listener once, delay seconds after it is started on a
 * director (TweenEffect).
 */
public final class TimedCall extends ActorBuilder {
    public final TweenListener listener;

    public TimedCall(TweenListener listener) {
        // The step starts with both values 0; delay changes only the offset.
        super(0F, 0F);
        this.listener = listener;
    }

    public static TimedCall create(TweenListener listener) {
        return new TimedCall(listener);
    }

    /** The call comes seconds after the start. */
    @Override
    public TimedCall delay(float seconds) {
        this.offset = seconds;
        return this;
    }

    /** Starts the call on the director. */
    @Override
    public TimedCall addToManager(Director director) {
        // Attaches the step to the director before playing it.
        this.attachTo(director);
        Director.play(this);
        return this;
    }

    @Override
    protected void apply(Director stage, float progress) {
        // The listener gets event 1 and no source, whatever the progress is.
        this.listener.onEvent(1, null);
    }
}
