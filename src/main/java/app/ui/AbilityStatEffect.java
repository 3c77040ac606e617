/*
 * Swaps chosen stat stages between the user and target units as a battle action. It first queues a
 * message whose count comes from countSwitchAction with 676 when the first listed stat is ATTACK,
 * or with 679 when it is DEFENSE. It then swaps each listed stage and refreshes both units' panels
 * if a battle screen is open.
 */
package app.ui;

public final class AbilityStatEffect extends FlaggedEntity implements ActionSender2 {
   public final Group[] abilities;

   public AbilityStatEffect(Group[] abilities) {
      this.abilities = abilities;
   }

   @Override
   public final byte getTileType() {
      return 124;
   }

   @Override
   public final void sendAction(Unit3 user, Unit3 target, boolean first, boolean second, short moveId, boolean third, ActionQueue queue, EntityFlags flags) {
      if (this.abilities[0] == Group.ATTACK) {
         queue.addMessage(
            Strings4.format(
               (byte)2,
               Category2.MESSAGES,
               14,
               queue.state.countSwitchAction(676, user),
               new String[]{user == null ? "" : user.getName()}
            )
         );
      }

      if (this.abilities[0] == Group.DEFENSE) {
         queue.addMessage(
            Strings4.format(
               (byte)2,
               Category2.MESSAGES,
               14,
               queue.state.countSwitchAction(679, user),
               new String[]{user == null ? "" : user.getName()}
            )
         );
      }

      // Each listed stage is exchanged through a temporary, so +2 on the user and -1 on the target
      // become -1 and +2; a stat listed twice swaps back to where it began.
      for (Group stat : this.abilities) {
         byte swapped = user.statStages[stat.index];
         user.statStages[stat.index] = target.statStages[stat.index];
         target.statStages[stat.index] = swapped;
      }

      BattleScreen screen;
      if ((screen = GameClient.clientHolder.battleScreen) != null) {
         screen.window.getPanel(user).refresh();
         screen.window.getPanel(target).refresh();
      }
   }
}
