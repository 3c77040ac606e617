/*
 * Static linear-search helpers: one checks a short array by primitive equality, the other searches
 * an object array by null identity or by equals.
 */
package app.ui;

public abstract class ArrayUtils
{
    public static boolean containsShort(short value, short[] array)
    {
        for (var compare : array)
        {
            if (compare == value)
                return true;
        }

        return false;
    }

    /** Linear search on an array */
    public static boolean containsObject(Object needle, Object[] array)
    {
        // A null needle matches only null slots. Otherwise equals is called on each member, so the
        // array must then hold no null members.
        if (needle == null)
        {
            for (var memberElt : array)
            {
                if (memberElt == null)
                    return true;
            }
        }
        else
        {
            for (var memberElt : array)
            {
                if (memberElt.equals(needle))
                    return true;
            }
        }

        return false;
    }
}
