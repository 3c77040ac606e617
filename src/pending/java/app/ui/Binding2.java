package app.ui;

/**
 * The owner is fixed for the binding's lifetime; the target can be swapped.
 */
public final class Binding2 {
   public final BindingOwner owner;
   public Animated target;

   public Binding2(BindingOwner owner, Animated target) {
      this.owner = owner;
      this.target = target;
   }
}
