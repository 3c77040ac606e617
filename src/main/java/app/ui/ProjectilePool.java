/*
 * Pool of ListNode objects: newObject creates fresh nodes when none are free, and create obtains
 * one and fills it in.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool;

public final class ProjectilePool extends Pool
{
   @Override
   public final Object newObject() {
      return new ListNode();
   }
   
   /**
    * Overwrites prev, next, owner and value, so a recycled node keeps none of its old links.
    */
   public final ListNode create(final ListNode prev, final ListNode next, final ActorList owner, final int value) {
      final ListNode listNode2 = (ListNode)super.obtain();
      final ListNode listNode3 = listNode2;
      listNode3.prev = prev;
      listNode3.next = next;
      listNode3.owner = owner;
      listNode2.value = value;
      return listNode2;
   }
}
