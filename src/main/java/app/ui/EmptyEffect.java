/*
 * Entity whose tile type is 40 and whose sendAction has an empty body, so sent actions do nothing.
 */
package app.ui;

public final class EmptyEffect extends FlaggedEntity implements ActionSender2 {

   @Override
   public final byte getTileType() {
      return 40;
   }

   @Override
   public final void sendAction(
      Unit3 actor, Unit3 target, boolean first, boolean second, short code, boolean third, ActionQueue queue, EntityFlags flags
   ) {
   }
}
