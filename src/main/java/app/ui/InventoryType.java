/*
 * Turns the server's byte bag ids into bag constants by their position in the declaration.
 */
package app.ui;

/**
 * The item bags a player holds, as the server sends them by id; index is the bag's slot in the
 * session's itemBags.
 */
public enum InventoryType {
   INVENTORY,
   TEMPORARY_EVENT_INVENTORY,
   TEMPORARY_SHARED_EVENT_INVENTORY;

   public static final InventoryType[] VALUES = values();

   public final int index = this.ordinal();

   public static InventoryType fromId(byte id) {
      // The id is used directly as an array index, so any id outside 0 to 2, negative bytes
      // included, throws ArrayIndexOutOfBoundsException.
      return VALUES[id];
   }
}
