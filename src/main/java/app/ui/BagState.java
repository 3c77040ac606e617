package app.ui;

/**
 * The state of the player's bag that the session holds for its lifetime.
 */
public final class BagState {
}
