/*
 * Comparator for RankedEntry that orders by highlighted, then favorite, then available, and
 * finally by score in descending order.
 */
package app.ui;

import java.util.Comparator;

public final class ItemOrdering implements Comparator
{
    @Override
    public int compare(Object a, Object b)
    {
        var childA = (RankedEntry)a;
        var childB = (RankedEntry)b;
        if (childA.highlighted != childB.highlighted)
        {
            // When a flag differs, the entry with the flag set compares greater, so an ascending
            // sort places flagged entries after unflagged ones.
            if (!childB.highlighted)
                return 1;
            else
                return -1;
        }
        else if (childA.favorite != childB.favorite)
        {
            if (!childB.favorite)
                return 1;
            else
                return -1;
        }
        else if (childA.available != childB.available)
        {
            if (!childB.available)
                return 1;
            else
                return -1;
        }
        else
        {
            // The arguments are swapped so higher scores come first: 0.9 sorts before 0.4.
            return Float.compare(childB.score, childA.score);
        }
    }
}
