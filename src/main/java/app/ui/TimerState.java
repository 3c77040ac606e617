package app.ui;

/**
 * The timers that the session holds for its lifetime.
 */
public final class TimerState {
}
