/*
 * Sorts MoveRow instances by their localized move name as getIconName resolves it. compare casts
 * both arguments, and compareByName uses String.compareTo, which is case-sensitive and compares
 * UTF-16 code units.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders MoveRow by icon name. Because the Comparator is raw, other types throw
 * ClassCastException.
 */
public class MoveNameComparator implements Comparator {
    public static final MoveNameComparator INSTANCE = new MoveNameComparator();

    public int compareByName(MoveRow first, MoveRow second) {
        String name1 = first.getIconName();
        String name2 = second.getIconName();
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareByName((MoveRow) a, (MoveRow) b);
    }

}
