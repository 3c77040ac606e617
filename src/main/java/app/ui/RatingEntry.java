/*
 * Holds a rating's code, fixed at construction, and its text, which starts empty until setText
 * replaces it.
 */
package app.ui;

/**
 * One rating of an episode as the server sends it: its code and its text.
 */
public final class RatingEntry {
    public final byte code;
    public String text = "";

    public RatingEntry(final byte code) {
        this.code = code;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
