package app.ui;

/**
 * The player's rank as the HUD last received it.
 */
public final class RankData {
}
