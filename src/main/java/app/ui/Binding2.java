/*
 * Pairs an owner that is fixed at construction with a target action that callers may reassign
 * later.
 */
package app.ui;

public final class Binding2 {
   public final BindingOwner owner;
   public ActionDef target;

   public Binding2(BindingOwner owner, ActionDef target) {
      this.owner = owner;
      this.target = target;
   }
}
