package app.ui;

import java.util.Comparator;

/**
 * Compares two {@link Flags} by {@code group}, then by {@code index} for ties.
 */
public final class HolderComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Arguments that are not Flags throw ClassCastException.
        Flags first = (Flags) a;
        Flags second = (Flags) b;

        byte firstGroup = first.group;
        byte secondGroup = second.group;

        if (firstGroup != secondGroup) {
            // Byte values subtract without overflow into int.
            return firstGroup - secondGroup;
        }

        return first.index - second.index;
    }
}
