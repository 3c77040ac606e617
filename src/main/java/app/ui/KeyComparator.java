/*
 * Orders ShortLabel objects by the natural string order of their fullName; both arguments must be
 * ShortLabel instances.
 */
package app.ui;

import java.util.Comparator;

public final class KeyComparator implements Comparator {

    public static final KeyComparator INSTANCE = new KeyComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ShortLabel) obj).fullName.compareTo(((ShortLabel) obj2).fullName);
    }
}
