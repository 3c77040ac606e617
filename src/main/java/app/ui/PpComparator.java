/*
 * Sorts move rows by their stats record's form byte and breaks ties by icon name.
 */
package app.ui;

/**
 * Orders MoveRow entries by pp (the record's form), then by icon name.
 */
public final class PpComparator extends MoveNameComparator {
    public static final PpComparator INSTANCE = new PpComparator();

    @Override
    public final int compareByName(MoveRow first, MoveRow second) {
        byte n1, n2;
        // Subtracting two bytes cannot overflow an int: forms 3 and 5 give -2, so the first row
        // sorts earlier.
        if ((n1 = first.statsRecord.form) != (n2 = second.statsRecord.form))
            return n1 - n2;
        return first.getIconName().compareTo(second.getIconName());
    }
}
