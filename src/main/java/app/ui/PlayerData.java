/*
 * A mutable holder for a counter, flags and a stats list created with each instance.
 */
package app.ui;

public final class PlayerData {
   public int counter;
   public EntityList stats = new EntityList();
   public short flags;
}
