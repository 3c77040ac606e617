package app.ui;

/**
 * What the session still waits for; getPendingState hands it out.
 */
public final class PendingState {
}
