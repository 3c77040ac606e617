package app.ui;

import java.util.Comparator;

/**
 * A raw Comparator with no state, so the one shared INSTANCE serves every sort. Arguments that are
 * not ShortLabel throw ClassCastException.
 */
public final class RankComparator implements Comparator
{
    public static final RankComparator INSTANCE = new RankComparator();

    @Override
    public final int compare(Object o1, Object o2)
    {
        ShortLabel first = (ShortLabel) o1;
        ShortLabel second = (ShortLabel) o2;

        // Ascending by rank
        return first.rank - second.rank;
    }
}
