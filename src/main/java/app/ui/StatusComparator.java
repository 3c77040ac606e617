/*
 * A shared raw Comparator that orders NamedRecord rows by ascending descriptor status.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders table rows (NamedRecord) by their status code.
 */
public final class StatusComparator implements Comparator {

    public static final StatusComparator INSTANCE = new StatusComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Subtracting gives a negative result when the first status is lower: 2 against 5 gives
        // -3, so the first row sorts first.
        return ((NamedRecord) first).getDescriptor().status - ((NamedRecord) second).getDescriptor().status;
    }
}
