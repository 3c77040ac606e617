/*
 * Every constant has minRating Float.MAX_VALUE, which only Float.MAX_VALUE or infinity reaches,
 * and the tiers array is empty, so no rating tier is ever found in it.
 */
package app.ui;

/**
 * The rank a PlayerRating shows: the first and the top hundred places of a ladder, the tiers that
 * a rating reaches, each from its minRating up and listed by ascending minRating, and unranked.
 * No rating tiers ship with the client, so a rated player outside the top places is unranked.
 */
public enum RankTier {
    UNRANKED, TOP_100, TOP_1;

    public static final RankTier[] tiers = {};

    public final float minRating = Float.MAX_VALUE;
}
