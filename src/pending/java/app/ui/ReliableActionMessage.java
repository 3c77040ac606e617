package app.ui;

public final class ReliableActionMessage extends ActionGroup {
   public ReliableActionMessage(ActionNode... nodes) {
      super((byte)124, (byte)0, nodes);
   }

   @Override
   public final int getOpcode() {
      return 350;
   }

   @Override
   public final boolean isReliable() {
      return true;
   }
}
