/*
 * An action entity whose mode decides what sendAction pushes onto the queue, and itemId matters
 * only in mode 2. getTileType is the constant 93, and isBlockedTile is true only for mode 2.
 */
package app.ui;

public final class ResultNoticeAction extends FlaggedEntity implements ActionSender2 {
   public final byte mode;
   public final short itemId;

   public ResultNoticeAction(byte type, short id) {
      this.mode = type;
      this.itemId = id;
   }

   @Override
   public final byte getTileType() {
      return 93;
   }

   @Override
   public final void sendAction(
      Unit3 user,
      Unit3 target,
      boolean first,
      boolean second,
      short value,
      boolean third,
      ActionQueue queue,
      EntityFlags entityFlags
   ) {
      // Modes 0 and 1 push a fixed message and set or clear waitingInput, and any mode outside 0
      // to 2 pushes nothing.
      switch (this.mode) {
         case 0:
            queue.push(Strings4.lookup(Category2.MESSAGES, 15, 117));
            queue.state.waitingInput = true;
            return;
         case 1:
            queue.push(Strings4.lookup(Category2.MESSAGES, 15, 118));
            queue.state.waitingInput = false;
            return;
         case 2:
            Item2 item = ItemRegistry.getInstance().findItem(this.itemId);
            // An itemId with no registry entry ends the call with nothing pushed.
            if (item == null) {
               return;
            }

            // The message pairs the user's name with the item's name, and countSwitchAction(1_086,
            // user) supplies a further format argument.
            queue.push(
               Strings4.format(
                  (byte)2,
                  Category2.MESSAGES,
                  14,
                  queue.state.countSwitchAction(1_086, user),
                  new String[]{user.getName(true), Strings4.itemName(item.nameId)}
               )
            );
            return;
         default:
      }
   }

   @Override
   public final boolean isBlockedTile() {
      return this.mode == 2;
   }
}
