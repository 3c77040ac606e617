/*
 * Interns keys by name in a shared map; of is synchronized, so two threads asking for a new name
 * get one object with a single index.
 */
package app.ui;

import java.util.HashMap;

/**
 * A named state key. Each name is made once and gets the next free index, which addresses its
 * slot in per-widget state tables.
 */
public final class PathOptions {
   public static final HashMap<String, PathOptions> byName = new HashMap<>();
   public final String name;
   public final int index;

   private PathOptions(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public static synchronized PathOptions of(String name) {
      // The index is the map's size before insertion, so the first name gets 0 and the second 1;
      // asking again for a known name returns the same object.
      return byName.computeIfAbsent(name, key -> new PathOptions(key, byName.size()));
   }

   @Override
   public String toString() {
      return this.name;
   }
}
