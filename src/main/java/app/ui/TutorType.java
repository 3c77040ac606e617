/*
 * The static block maps each constant's ordinal to it, so COMPACT is code 0, ALTERNATE 1 and
 * ALTERNATE_EXTRA 2; reordering the constants changes their codes.
 */
package app.ui;

/**
 * How the move tutor window lists the moves it offers.
 */
public enum TutorType {
    COMPACT,
    ALTERNATE,
    ALTERNATE_EXTRA;

    /** The kinds by wire code, the ordinal. */
    public static final IntMap table = new IntMap();

    static {
        for (TutorType type : values()) {
            table.put(type.ordinal(), type);
        }
    }
}
