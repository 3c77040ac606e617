/*
 * Sort choices, each tied to a comparator. VALUES holds values() once, because each call to
 * values() returns a new array copy.
 */
package app.ui;

import java.util.Comparator;

public enum SortField {

    ID(IdComparator.INSTANCE),
    NAME(MoveNameComparator.INSTANCE),
    TYPE(NodeOrder.INSTANCE),
    POWER(SortKeyComparator.INSTANCE3),
    PP(PpComparator.INSTANCE),
    ACC(SortOrderComparator.INSTANCE2);

    public static final SortField[] VALUES = values();

    public final Comparator comparator;

    SortField(final Comparator comparator) {
        this.comparator = comparator;
    }
}
