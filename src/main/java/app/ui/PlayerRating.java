/*
 * Holds a player's ranking record and derives a rank tier from it.
 */
package app.ui;

/** Ranking data. */
public class PlayerRating {
    public short position = -1;
    public int wins;
    public int losses;
    public float rating;
    public byte level;
    public byte flags;
    public TileMap player;

    public RankTier getRankTier() {
        // A record with no wins, no losses and the default 500 rating counts as unranked.
        if ((wins > 0 || losses > 0 || rating != 500.0f)) {
            // Position 1 gives TOP_1 and any other positive position gives TOP_100; the default -1
            // falls through to the rating scan.
            if (position == 1) {
                return RankTier.TOP_1;
            }
            if (position > 0) {
                return RankTier.TOP_100;
            }
            float ratingInPoints = rating;

            // Scans from the last tier down and returns the first whose minRating the rating
            // reaches.
            for (int i = RankTier.tiers.length - 1; i >= 0; i--) {
                RankTier tier;
                if (ratingInPoints >= (tier = RankTier.tiers[i]).minRating) {
                    return tier;
                }
            }
            return RankTier.UNRANKED;
        }
        return RankTier.UNRANKED;
    }

    public PlayerRating(TileMap player, byte level) {
        this.player = player;
        this.level = level;
        // Starts at 500 so that a fresh record stays unranked.
        rating = 500.0f;
    }

    public PlayerRating(TileMap player, byte level, float rating, short position, byte flags, int wins, int losses) {
        this.player = player;
        this.level = level;
        this.rating = rating;
        this.position = position;
        this.flags = flags;
        this.wins = wins;
        this.losses = losses;
    }
}
