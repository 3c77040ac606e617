/*
 * Holds a named set of properties with a label, source, revision and enabled flag. reset restores
 * the field defaults and empties the map, so the same instance can be reused.
 */
package app.ui;

import java.util.HashMap;

public final class ParamBag implements Resettable {
   public String name;
   public String label;
   public HashMap properties = new HashMap();
   public int revision = 0;
   public String source;
   public boolean enabled = true;

   public ParamBag() {
   }

   public ParamBag(String name) {
      this.name = name;
   }

   @Override
   public final void reset() {
      this.name = null;
      this.label = null;
      this.properties.clear();
      this.revision = 0;
      this.source = null;
      this.enabled = true;
   }
}
