/*
 * Pairs each sort choice with its comparator; ALL caches values() so callers avoid a fresh array
 * per call.
 */
package app.ui;

import java.util.Comparator;

public enum SortOrder2 {
    NAME(NameComparator.BY_NAME),
    DATE(DateComparator.INSTANCE),
    RANK(RankComparator.INSTANCE),
    LAST_ONLINE(ByTimeComparator.BY_TIME);

    public static final SortOrder2[] ALL = values();
    public final Comparator comparator;

    SortOrder2(Comparator c) {
        this.comparator = c;
    }
}
