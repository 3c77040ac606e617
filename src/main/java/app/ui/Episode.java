package app.ui;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;

/**
 * An episode of a show with its segments, slots and price
 */
public final class Episode {
        /**
         * The show ID that this is a part of
         */
        public int showId;

        /**
         * Number of the season
         */
        public byte season;

        /**
         * Number of the episode in the season
         */
        public byte episodeNumber;

        /**
         * Episode code
         */
        public String code;

        /**
         * Number of segments
         */
        public short segmentCountRaw;

        public boolean special = false;

        public Key[] genres;

        /**
         * Date when originally aired
         */
        public BattleKind airDate;

        /**
         * Timestamp when original episode was aired
         */
        public long airTime;

        /**
         * The currency used to buy the episode
         */
        public byte kind;

        /**
         * The cost of the episode
         */
        public int amount;

        /**
         * The content rating
         */
        public byte rating;

        public final boolean hidden;

        public RatingEntry[] ratings = new RatingEntry[0];

        /**
         * Holds the phases of this episode
         */
        public ChildNode[] slots;

        public NodeEntry[] segments = null;

        public HashMap attributes = new HashMap();

        public Episode(int showId, byte season, byte episodeNumber, String code, short segmentCount, byte genreCode, BattleKind airDateCode, long airTime, byte kind, int amount, byte rating, boolean hidden, boolean stats) {
                this.rating = 15;

                this.showId = showId;
                this.season = season;

                this.episodeNumber = episodeNumber;

                this.code = code;
                this.segmentCountRaw = segmentCount;

                /*
                 Parse out genres
                */
                genres = Key.fromMask(genreCode);
                Arrays.asList(genres);
                this.airDate = airDateCode;
                this.airTime = airTime;
                this.kind = kind;
                this.amount = amount;
                this.rating = rating;
                this.hidden = hidden;

                // Mark as special if an entry matches the air date and genre
                if(stats) {
                        // special is set only when stats is true and TileMap has a match for the
                        // air date and genre.
                        if(!(TileMap.findMatch(airDateCode, getGenre()) == null)) {
                                this.special = stats;
                        }
                }

                // Episodes of kind 1 are always special
                if(kind == 1) {
                        // Kind 1 forces special regardless of stats.
                        this.special = true;
                }

                // Runs last, after segmentCountRaw and showId are set.
                createSlots();
        }

        /**
         * Walks halves of len (len/2, len/4, ...) while the running offset stays at or below
         * propertyId, and counts the steps taken. With len 8, ids 0-3 give 0, ids 4-5 give 1, id 6
         * gives 2 and id 7 gives 3. A negative id or a len of 1 or less gives 0.
         */
        public static short countDoublings(short propertyId, short len) {
                short tx = 0; // number of doublings (log2)

                int o = 0; // offset

                int k = len; // chunk size
                while(true) {
                        if((k = k / 2) > 0) {
                                if((o += k) <= propertyId) {
                                        tx++; // did it, go to next 2x scale
                                        len = (short) k; // new chunk size (tail)
                                        continue;
                                }
                        }

                        break;
                }

                return tx;
        }

        /**
         * Creates one slot for every segment but the last, each with its doubling level
         */
        public void createSlots() {
                // segmentCountRaw must be at least 1. A value of 1 gives no slots, and 0 gives
                // length -1, which throws.
                slots = new ChildNode[(short) (segmentCountRaw - 1)];

                for(short i = 0; i < slots.length; i++) {
                        // With 9 segments this makes 8 slots at levels 0,0,0,0,1,1,2,3.
                        slots[i] = new ChildNode(showId, i, countDoublings(i, segmentCountRaw));
                }
        }

        public int getShowId() {
                return showId;
        }

        public String getDisplayName() {
                // Expected form is SEASONFINALE-season-periodCode-flag, split on '-'.
                if(code.startsWith("SEASONFINALE")) {

                        byte fnSeasonId = 0;
                        TileMap period = null;
                        boolean fn1 = false;

                        // On a parse failure, the fields not yet parsed keep 0, null and false.
                        try{
                                String[] key = code.split("-");
                                fnSeasonId = Byte.parseByte(key[1]);
                                period = TileMap.fromCode(Byte.parseByte(key[2]));
                                fn1 = Integer.parseInt(key[3]) > 0;
                        } catch(Exception e) {
                                // Malformed code: keep the values parsed so far
                        }

                        // Get the genre description
                        String fnGenre = "?";

                        if(period != null) {
                                // If the match is legacy, look for the non-legacy entry with the same key
                                if(period.legacy) {
                                        TileMap validated = null;
                                        for(TileMap css : TileMap.all) {

                                                // Must match the period
                                                if(css.key == period.key) {
                                                        // Must not be legacy
                                                        if(!css.legacy) {
                                                                validated = css;
                                                                break;
                                                        }
                                                } else {
                                                        continue;
                                                }
                                        }
                                        period = validated;
                                }
                                // A match was found
                                if(period != null) {
                                        fnGenre = period.toString();
                                }
                        }
                        String[] v = new String[3];
                        v[0] = fnGenre;
                        v[1] = fnSeasonId + "";
                        v[2] = fn1 ? Strings4.getString(5403) : Strings4.getString(5404);

                        return Strings4.format(5402, v);
                }
                // Any other code is used directly as a string key.
                return Strings4.resolve(code);
        }

        /**
         * Picks the genre from the genre list
         */
        public Key getGenre() {
                return Key.pick(genres);
        }

        /**
         * Kind 2 gives a dollar sign and the locale-grouped amount, e.g. 1234 becomes "$1,234" in
         * an English locale. Kind 3 puts the unit after the amount.
         */
        public String getAmountText() {
                String str = "";
                switch(kind) {
                        case (1):
                                str = Strings4.getString(9121);
                                break;
                        case (2):
                                str = Strings.builder("$").append(NumberFormat.getInstance().format(amount)).toString();
                                break;
                        case (3):
                                str = NumberFormat.getInstance().format(amount) + " " + Strings4.getString(121);
                                break;
                        default:
                                str = Strings4.getString(61);
                                break;
                }

                return str;
        }

        // returns the slot at the given level
        public ChildNode getSlot(short level) {
                // Out-of-range levels, negatives included, give null rather than throwing.
                if(level < 0 || level >= slots.length) {
                        return null; // out of bounds check
                }

                return slots[level];
        }
}
