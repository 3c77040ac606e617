/*
 * When messageKind is 0, posts a formatted message to the acting unit's side, logs the enemy's
 * display name and clears the counter of units on the battle grid; any other kind does nothing.
 * The tile type it reports is fixed at -19.
 */
package app.ui;

public final class MessageSender extends FlaggedEntity implements ActionSender2 {
   public final byte messageKind;

   public MessageSender(byte messageKind) {
      this.messageKind = messageKind;
   }

   @Override
   public final byte getTileType() {
      return -19;
   }

   @Override
   public final void sendAction(
      Unit3 actionSource,
      Unit3 enemy,
      boolean useAll2,
      boolean enableBenefits,
      short actionId,
      boolean sendBroadcast,
      ActionQueue queue,
      EntityFlags flags
   ) {
      if (this.messageKind == 0) {
         byte team = actionSource.side;
         Category2 category = Category2.MESSAGES;
         queue.post(
            team,
            Strings4.format(
               (byte)2,
               category,
               15,
               103,
               new String[] {enemy.getName(), Strings.builder("       ").append(Strings4.get(210548)).toString()}
            )
         );
         queue.log(Strings4.format(200498, enemy.getDisplayName()));
         // Rows may have different lengths, since each row is walked by its own length.
         Unit3[][] grid = queue.battle.slots;
         int rows = grid.length;

         // Resets the counter of every occupied, active cell except the enemy's. The acting unit is
         // included when active.
         for (int row = 0; row < rows; row++) {
            for (Unit3 otherUnit : grid[row]) {
               if (otherUnit != null && !otherUnit.state.isDead() && otherUnit != enemy) {
                  otherUnit.counter = 0;
               }
            }
         }
      }
   }
}
