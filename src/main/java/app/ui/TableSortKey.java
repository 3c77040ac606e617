/*
 * Sort choices for a table, each tying a key to one fixed comparator instance.
 */
package app.ui;

import java.util.Comparator;

public enum TableSortKey {
    NAME(NameComparator.BY_NAME),
    SEATS(SeatsComparator.INSTANCE),
    DATE(TimestampComparator.INSTANCE),
    STATUS(StatusComparator.INSTANCE);

    public final Comparator comparator;

    TableSortKey(final Comparator comparator) {
        this.comparator = comparator;
    }
}
