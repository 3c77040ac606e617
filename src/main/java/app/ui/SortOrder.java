/*
 * Three sort orders, each holding the comparator that implements it.
 */
package app.ui;

import java.util.Comparator;

public enum SortOrder {
    NAME(NameComparator.BY_NAME), DATE(DateComparator.BY_DATE), LAST_ONLINE(ByTimeComparator.BY_TIME);

    /**
     * Cached once, since values() builds a new array on each call.
     */
    public static final SortOrder[] ALL = values();

    public final Comparator comparator;

    private SortOrder(Comparator comparator) {
        this.comparator = comparator;
    }
}
