package app.ui;

/**
 * Every instance carries tag bytes 96 and 0 and code 350, whatever children it wraps.
 */
public final class TypeTaggedMessage extends ActionGroup {
   public TypeTaggedMessage(ActionNode... children) {
      super((byte)96, (byte)0, children);
   }

   @Override
   public final int getCode() {
      return 350;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }
}
