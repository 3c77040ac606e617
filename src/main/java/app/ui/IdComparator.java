/*
 * A shared, stateless INSTANCE does the three-step comparison for compareByName.
 */
package app.ui;

/**
 * Orders MoveRow entries as their first column reads: by the level they are learnt at (kind),
 * then by machine number, then by icon name.
 */
public final class IdComparator extends MoveNameComparator {
    public static final IdComparator INSTANCE = new IdComparator();

    @Override
    public final int compareByName(MoveRow first, MoveRow second) {
        // kind 1 against kind 3 gives -2, so the lower kind comes first.
        if (first.kind != second.kind)
            return first.kind - second.kind;
        if (first.number != second.number)
            return Integer.compare(first.number, second.number);
        // Icon names compare by String.compareTo, which is case-sensitive.
        return first.getIconName().compareTo(second.getIconName());
    }
}
