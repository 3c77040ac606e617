/*
 * Maps a region code to its rule by ordinal: only code 1 gives COPPA, while 0, negative codes and
 * codes of 2 or more give NONE.
 */
package app.ui;

/**
 * The rules for minors that apply to a login's consent, by the region code the server sends
 * (Strings4.regionOf): under COPPA the client shows its notice (textId) instead of the consent
 * screen. The codes and the notice's text id are guesses; no file of the first commit gives them.
 */
public enum Regulation {
    NONE(0),
    COPPA(2014);

    /**
     * The text id of the rule's notice; NONE carries 0.
     */
    public final int textId;

    Regulation(int textId) {
        this.textId = textId;
    }

    /** The region code is the rule's place in this list; an unknown code has none. */
    public static Regulation ofRegion(byte region) {
        return region > 0 && region < values().length ? values()[region] : NONE;
    }
}
