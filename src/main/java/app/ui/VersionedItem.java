/*
 * An item record ordered first by group, then by a looked-up name compared in natural order, then
 * by category, partial-flag state and rank. The name comes from Strings4 under a key built from
 * group and series, and is "???" when the lookup has none. Flags and mask are tested bitwise.
 */
package app.ui;

public final class VersionedItem implements Comparable
{

    public final byte group;
    public final byte series;
    public final ItemCategory category;
    public final byte slot;
    public byte flags;
    public byte tier;
    public short mask;
    public byte rank;
    public byte level;

    public VersionedItem(byte group, byte series, ItemCategory category, byte slot, byte flags, byte tier, short mask, byte rank, byte level)
    {
        this.group = group;
        this.series = series;
        this.category = category;
        this.slot = slot;
        this.flags = flags;
        this.tier = tier;
        this.mask = mask;
        this.rank = rank;
        this.level = level;
    }

    public final
    boolean isPartial()
    {
        // Partial means some but not all of the three low flag bits are set. Flags 0b011 are
        // partial; 0b111 and 0 are not.
        boolean allFlags = hasFlag((byte) 1) &&
                            hasFlag((byte) 2) &&
                            hasFlag((byte) 4);

        if (allFlags)
            return false;

        return hasFlag((byte) 1) ||
                hasFlag((byte) 2) ||
                hasFlag((byte) 4);
    }

    public final
    boolean hasFlag(byte flag)
    {
        return (flags & flag) != 0;
    }

    public final
    boolean hasMask(short bits)
    {
        return (mask & bits) != 0;
    }

    public final
    int compareVersionedNames(VersionedItem other)
    {
        // Items in different groups order by group alone, using signed byte values.
        if (group != other.group)
            return group - other.group;

        String a, b;

        // The series is masked to 0 to 255. For example, group 2 with series (byte)-1 uses key
        // 2000 + 140000 + 255 = 142255.
        a = Strings4.getOrDefault(group * 1000 + 140000 + (series & 255), "???");
        b = Strings4.getOrDefault(other.group * 1000 + 140000 + (other.series & 255), "???");

        int ia, ib, r;

        // natural order: digit runs compare by value, other runs as text
        for (ia = 0, ib = 0, r = 0; ia < a.length() && ib < b.length();)
        {
            StringBuilder ta, tb;

            // Each step takes one maximal run, either of digits or of non-digits, from the current
            // position in each name, then advances past it.
            ta = new StringBuilder().append(a.charAt(ia));
            tb = new StringBuilder().append(b.charAt(ib));

            int ca, cb;

            ca = ia + 1;
            cb = ib + 1;

            if (a.charAt(ia) >= '0' && a.charAt(ia) <= '9')
            {
                while (ca < a.length() && a.charAt(ca) >= '0' && a.charAt(ca) <= '9')
                    ta.append(a.charAt(ca++));
            }

            else
            {
                while (ca < a.length() && (a.charAt(ca) < '0' || a.charAt(ca) > '9'))
                    ta.append(a.charAt(ca++));
            }

            if (b.charAt(ib) >= '0' && b.charAt(ib) <= '9')
            {
                while (cb < b.length() && b.charAt(cb) >= '0' && b.charAt(cb) <= '9')
                    tb.append(b.charAt(cb++));
            }

            else
            {
                while (cb < b.length() && (b.charAt(cb) < '0' || b.charAt(cb) > '9'))
                    tb.append(b.charAt(cb++));
            }

            ia += ta.toString().length();
            ib += tb.toString().length();

            if (ta.toString().charAt(0) >= '0' && ta.toString().charAt(0) <= '9' &&
                    tb.toString().charAt(0) >= '0' && tb.toString().charAt(0) <= '9')
            {
                // A longer digit run counts as larger, and runs of equal length compare digit by
                // digit. So "Item 9" sorts before "Item 10", and "010" sorts after "10".
                if ((r = ta.toString().length() - tb.toString().length()) == 0)
                {
                    for (int index = 0; index < ta.toString().length(); ++index)
                    {
                        if ((r = ta.toString().charAt(index) - tb.toString().charAt(index)) != 0)
                            break;
                    }
                }
            }

            else
                r = ta.toString().compareTo(tb.toString());

            if (r != 0)
                break;
        }

        // If every run compared so far is equal, the shorter name comes first.
        if (r == 0)
            r = a.length() - b.length();

        if (r != 0)
            return r;

        if ((r = category.compareTo(other.category)) != 0)
            return r;

        // A non-partial item sorts before a partial one when everything above ties.
        if (isPartial() != other.isPartial())
            return (isPartial() ? 1 : 0) - (other.isPartial() ? 1 : 0);

        // Rank is widened as a signed byte, so a rank of -1 sorts before 0.
        return Integer.compare(rank, other.rank);
    }

    @Override
    public final
    int compareTo(Object other)
    {
        // The cast throws ClassCastException for anything that is not a VersionedItem.
        return compareVersionedNames((VersionedItem) other);
    }

}
