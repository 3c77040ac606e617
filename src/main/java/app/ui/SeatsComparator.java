/*
 * A shared stateless comparator that subtracts descriptor seat counts, so 3 seats against 5 gives
 * -2 and sorts the first row earlier.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders table rows (NamedRecord) by the seats taken, fewest first.
 */
public final class SeatsComparator implements Comparator {

    public static final SeatsComparator INSTANCE = new SeatsComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((NamedRecord) first).getDescriptor().seats - ((NamedRecord) second).getDescriptor().seats;
    }
}
