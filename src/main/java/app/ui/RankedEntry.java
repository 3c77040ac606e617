/*
 * Holds the three flags and the score that an ordering compares; they start false and 0 until set.
 */
package app.ui;

/**
 * An entry of a list that ItemOrdering sorts: by its flags, highlighted, favourite and available,
 * then by its score.
 */
public class RankedEntry {
    public boolean highlighted;
    public boolean favorite;
    public boolean available;
    public float score;
}
