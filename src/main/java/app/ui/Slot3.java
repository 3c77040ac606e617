/*
 * Pairs an ActionDef source with a mutable priority starting at 1.
 */
package app.ui;

public final class Slot3 {
   public int priority = 1;
   public ActionDef source;

   public Slot3(ActionDef source) {
      this.source = source;
   }
}
