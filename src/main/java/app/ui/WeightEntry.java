/*
 * Pairs a child index with its capacity, so a sorted list yields the child with the least room
 * first; equal capacities compare as equal.
 */
package app.ui;

/**
 * A child of a sequential group with the room it has to grow or shrink; entries sort by that room,
 * least first.
 */
public final class WeightEntry implements Comparable<WeightEntry> {
    public final int index;
    public final int capacity;

    public WeightEntry(final int index, final int capacity) {
        this.index = index;
        this.capacity = capacity;
    }

    @Override
    public int compareTo(final WeightEntry other) {
        // Integer.compare cannot overflow as a subtraction could, for example Integer.MIN_VALUE
        // minus 1.
        return Integer.compare(this.capacity, other.capacity);
    }
}
