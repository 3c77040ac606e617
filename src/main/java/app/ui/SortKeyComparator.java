package app.ui;

/**
 * Orders MoveRow entries by hp, then by icon name.
 */
public final class SortKeyComparator extends MoveNameComparator {
    public static final SortKeyComparator INSTANCE3 = new SortKeyComparator();

    @Override
    public final int compareByName(MoveRow first, MoveRow second) {
        short n1, n2;
        // hp values are shorts, so their difference cannot overflow. Lower hp sorts first; 5
        // against 300 gives -295.
        if ((n1 = first.statsRecord.hp) != (n2 = second.statsRecord.hp))
            return n1 - n2;
        return first.getIconName().compareTo(second.getIconName());
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be MoveRow, or the cast throws.
        return compareByName((MoveRow) first, (MoveRow) second);
    }
}
