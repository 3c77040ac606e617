/*
 * Orders members by their last active time in seconds, oldest first, with online members counted
 * as active now.
 */
package app.ui;

import java.util.Comparator;

public final class ByTimeComparator implements Comparator {
   public static final ByTimeComparator BY_TIME = new ByTimeComparator();

   // Online members count as active at the current time.
   @Override
   public final int compare(Object first, Object second) {
      MemberEntry left = (MemberEntry)first;
      MemberEntry right = (MemberEntry)second;
      int leftTime = left.getActivity().lastActiveTime;
      int rightTime = right.getActivity().lastActiveTime;
      if (left.online) {
         // Epoch seconds, so an online member sorts last; two online members read in the same
         // second compare equal.
         leftTime = (int)((double)System.currentTimeMillis() / 1000.0D);
      }

      if (right.online) {
         rightTime = (int)((double)System.currentTimeMillis() / 1000.0D);
      }

      // Ascending order: for example, times 100 and 250 give -150, so the member who was active
      // earlier comes first.
      return leftTime - rightTime;
   }
}
