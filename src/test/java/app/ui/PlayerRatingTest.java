/*
 * Checks how a rating entry maps to a rank tier from its ladder place, rating and win and loss
 * counts.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlayerRatingTest {
    @Test
    void theLadderPlaceGivesTheRankOnlyOnceThePlayerHasPlayedOrMovedOffTheBaseline() {
        // An Elo update's rating, as the ladder cache keeps it: 8 wins, 2 losses.
        assertEquals(RankTier.TOP_1, new PlayerRating(null, (byte) 0, 1720.0F, (short) 1, (byte) 0, 8, 2).getRankTier());
        // Place 37 gives TOP_100, while place -1 gives UNRANKED even with games played.
        assertEquals(RankTier.TOP_100, new PlayerRating(null, (byte) 0, 1500.0F, (short) 37, (byte) 0, 8, 2).getRankTier());
        assertEquals(RankTier.UNRANKED, new PlayerRating(null, (byte) 0, 1500.0F, (short) -1, (byte) 0, 8, 2).getRankTier());
        // A fresh entry at the 500 baseline with no games is unranked whatever its place.
        assertEquals(RankTier.UNRANKED, new PlayerRating(null, (byte) 0, 500.0F, (short) 1, (byte) 0, 0, 0).getRankTier());
        // An entry created fresh by the render cache for code 0 is unranked as well.
        assertEquals(RankTier.UNRANKED, new RenderCache().getOrCreate((byte) 0, TileMap.fromCode((byte) 0)).getRankTier());
    }
}
