/*
 * A mutable record of an id, a label and a count; the constructor takes count before label.
 */
package app.ui;

public final class LabelEntry2 {
    public int id;
    public String label;
    public int count;

    public LabelEntry2(int id, int count, String label) {
        this.id = id;
        this.label = label;
        this.count = count;
    }
}
