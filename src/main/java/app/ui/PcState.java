package app.ui;

/**
 * The state of the player's PC that the session holds for its lifetime.
 */
public final class PcState {
}
