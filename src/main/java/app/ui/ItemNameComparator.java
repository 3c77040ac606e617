/*
 * Orders items by the type-name text before the first "(" and falls back to slot order on ties.
 * For example, "Sword (Iron)" and "Sword (Gold)" share "Sword ", so the one in the lower slot
 * comes first.
 */
package app.ui;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator
{
   @Override
   public final int compare(final Object arg0, final Object arg1) {
      final Item item0 = (Item)arg0;
      final Item item2 = (Item)arg1;
      final String[] split;
      final String s = (split = item0.getTypeName().split("\\("))[0];
      final String[] split2;
      final String s2 = (split2 = item2.getTypeName().split("\\("))[0];
      int n;
      if (s.compareTo(s2) != 0) {
         n = split[0].compareTo(split2[0]);
      }
      else {
         n = item0.slot - item2.slot;
      }
      return n;
   }
}
