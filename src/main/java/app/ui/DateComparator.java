/*
 * Sorts MemberEntry rows by their activity's addedTime in ascending order, using one stateless
 * shared instance.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders MemberEntry rows by the time they were added, oldest first. SortOrder names the shared
 * instance BY_DATE, SortOrder2 INSTANCE.
 */
public final class DateComparator implements Comparator {

    public static final DateComparator BY_DATE = new DateComparator();
    public static final DateComparator INSTANCE = BY_DATE;

    @Override
    public final int compare(Object first, Object second) {
        // Negative when first was added earlier: times 100 and 250 give -150, so the first row
        // sorts ahead.
        return ((MemberEntry) first).getActivity().addedTime - ((MemberEntry) second).getActivity().addedTime;
    }
}
