/*
 * Wraps an IntCollection through UnmodifiableIntCollection and marks it as a FlagList.
 */
package app.ui;

/**
 * A read-only view of an int list.
 */
public class ImmutableList extends UnmodifiableIntCollection implements FlagList {
   public ImmutableList(IntCollection list) {
      super(list);
   }
}
