/*
 * Gathers ItemEntry2 members under one owner, keeps a total and a chosen head entry, and orders
 * groups against each other. sortAndPickHead must run before compareTo, because comparison reads
 * best from both groups. Groups whose best entry is in the BALLS pocket are ordered by the
 * position of their base id in ItemIdTables.ids. All other groups compare their best descriptions
 * case-insensitively.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ItemGroup implements Comparable
{
    public ArrayList<ItemEntry2> members = new ArrayList<>();
    public ItemEntry2 best;
    public int total;
    public final Item2 owner;

    public ItemGroup(Item2 owner)
    {
        this.owner = owner;
    }

    public int getTotalCount()
    {
        return this.total;
    }

    public void sumValues()
    {
        // Recomputes total from scratch as the sum of member damage values, replacing whatever
        // addItem accumulated.
        this.total = this.members.stream().mapToInt(ItemEntry2::getDamage).sum();
    }

    public void sortAndPickHead()
    {
        // Sorts ascending by damage, so best is a lowest-damage member. members must be non-empty,
        // or get(0) throws IndexOutOfBoundsException.
        Collections.sort(this.members, Comparator.comparing(ItemEntry2::getDamage));
        this.best = this.members.get(0);
    }

    public void addItem(ItemEntry2 item)
    {
        this.members.add(item);
        this.total += item.def.delay;
    }

    @Override
    public int compareTo(Object that)
    {
        int compared;
        ItemGroup group = (ItemGroup)that;
        if (this.best.type.pocket == ItemCategory.BALLS)
        {
            short thisId = ItemIdMapper.toBaseId(this.best.def.priority);
            short thatBase = ItemIdMapper.toBaseId(group.best.def.priority);

            // Base id 5001 keeps MAX_VALUE and sorts after every other group. Any other id missing
            // from the first 25 table entries gets -1 and sorts before all of them.
            int thisOrder = Integer.MAX_VALUE;
            if (thisId != 5001)
            {
                thisOrder = -1;
                for (int i = 0; i < 25; i++)
                {
                    if (thisId == ItemIdTables.ids[i])
                    {
                        thisOrder = i;
                        break;
                    }
                }
            }

            int thatOrder = Integer.MAX_VALUE;
            if (thatBase != 5001)
            {
                thatOrder = -1;
                thisId = ItemIdMapper.toBaseId(group.best.def.priority);
                for (int i = 0; i < 25; i++)
                {
                    if (thisId == ItemIdTables.ids[i])
                    {
                        thatOrder = i;
                        break;
                    }
                }
            }

            // E.g. table positions 3 and 7 give a negative result, so this group comes first.
            compared = Integer.compare(thisOrder, thatOrder);
        }
        else
        {
            compared = String.CASE_INSENSITIVE_ORDER.compare(this.best.getDescription(), group.best.getDescription());
        }

        return compared;
    }
}
