package app.ui;

/**
 * The player's balance in the game shop: the points to spend, and the points bought that the
 * server has not credited yet. No packet of the client fills them, so both start at 0.
 */
public final class ShopPoints {
    public int points;
    public int pendingPoints;
}
