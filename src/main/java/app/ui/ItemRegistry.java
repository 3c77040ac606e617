/*
 * Keeps one shared registry of Item2 objects, indexed by itemId in two TreeMaps that register
 * always fills together. getOrCreate makes and registers a default item for an unknown id.
 */
package app.ui;

import java.util.Collection;
import java.util.TreeMap;

public final class ItemRegistry {

   public static final ItemRegistry instance = new ItemRegistry();
   public TreeMap itemsById = new TreeMap();
   public TreeMap<Short, Item2> itemsByKey = new TreeMap<>();
   public ShortShortMap loader = new ShortShortMap();


   public static ItemRegistry getInstance() {
      return instance;
   }

   public final void register(Item2 item) {
      this.itemsById.put(item.itemId, item);
      this.itemsByKey.put(item.itemId, item);
   }

   public final Item2 getOrCreate(short id) {
      Item2 item;
      // A miss happens only for an unregistered id. The default item keeps that id and is
      // registered, so later calls return the same object.
      if((item = (Item2)this.itemsById.get(id)) == null) {
         item = new Item2(id, (short)-1, 1450, 1451, (short)0, ItemCategory.MAIN);
         this.register(item);
      }

      return item;
   }

   /** The registered item of the id, or null when none is. */
   public final Item2 findItem(short id) {
      return (Item2)this.itemsById.get(id);
   }

   public final Collection allItems() {
      return this.itemsByKey.values();
   }
}
