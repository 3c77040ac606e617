/*
 * Plain holder for four int arrays and a count, with no behavior.
 */
package app.ui;

public final class IntArrayHolder {
    public int[] first;
    public int[] second;
    public int count;
    public int[] third;
    public int[] fourth;
}
