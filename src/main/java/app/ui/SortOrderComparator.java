/*
 * Orders move rows by their stats record's level, with 0 and 101 treated as 100, and breaks ties
 * by icon name. compare only casts both arguments and delegates.
 */
package app.ui;

public final class SortOrderComparator extends MoveNameComparator
{
    public static final SortOrderComparator INSTANCE2 = new SortOrderComparator();
    
    @Override
    public final int compareByName(final MoveRow a, final MoveRow b) {
        // tiers 0 and 101 both rank as 100
        byte tierA;
        final byte rankA;
        if ((tierA = a.statsRecord.level) != 0 && tierA != 101) {
            rankA = tierA;
        }
        else {
            rankA = 100;
        }
        byte tierB;
        final byte rankB;
        if ((tierB = b.statsRecord.level) != 0 && tierB != 101) {
            rankB = tierB;
        }
        else {
            rankB = 100;
        }
        // When the ranks differ, the tiers are remapped the same way, so the result equals rankA -
        // rankB. For example, levels 5 and 0 give 5 - 100 = -95, so level 5 sorts first; levels 0
        // and 101 tie and fall through to the name comparison.
        if (rankA != rankB) {
            if (tierA == 0 || tierA == 101) {
                tierA = 100;
            }
            if (tierB == 0 || tierB == 101) {
                tierB = 100;
            }
            return tierA - tierB;
        }
        return a.getIconName().compareTo(b.getIconName());
    }
    
    @Override
    public final int compare(final Object a, final Object b) {
        return this.compareByName((MoveRow)a, (MoveRow)b);
    }
}
