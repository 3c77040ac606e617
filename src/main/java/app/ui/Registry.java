/*
 * Holds one shared instance with three raw HashMaps and a class logger. No method here reads or
 * writes the maps.
 */
package app.ui;

import java.util.HashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Registry {
   public HashMap nameMap = new HashMap();
   public HashMap idMap = new HashMap();
   public static final Logger LOG = LoggerFactory.getLogger(Registry.class);
   public static final Registry instance = new Registry();

   public Registry() {
      new HashMap();
   }

   /** Each move's contest payload, by move id. */
   public HashMap cache = new HashMap();
}
