/*
 * A debug chat command that plays a move's animation. It parses a skill id, and when a world, a
 * battle screen and the move all exist, it builds a scene from slot (0,0) aimed at slot (1,0) and
 * sets it as the battle screen's action. A missing or unparsable id sends the usage line; any
 * other failure does nothing.
 */
package app.ui;

public final class TestAnimationCommand extends Command {
   public TestAnimationCommand() {
      super("/testanimation");
   }

   @Override
   public final void execute(String[] args) {
      if (args.length < 2) {
         GameClient.gameHandle.sendSystemMessage("/testanimation <skill_id>", MessageType.GAME_NOTIFICATIONS);
      } else {
         short skillTypeIdx;
         try {
            // Non-numeric text and values outside the short range both throw, so both show the
            // usage line.
            skillTypeIdx = Short.parseShort(args[1]);
         } catch (NumberFormatException e) {
            GameClient.gameHandle.sendSystemMessage("/testanimation <skill_id>", MessageType.GAME_NOTIFICATIONS);
            return;
         }

         BattleState state;
         if ((state = GameClient.world) != null) {
            if (GameClient.clientHolder.battleScreen != null) {
               MoveInfo skillType = MoveRegistry.getInstance().getMove(skillTypeIdx);
               if (skillType != null) {
                  BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
                  AnimationSceneTable scenePool = AnimationSceneTable.instance;
                  Unit3 sourceSlot = state.getSlot((byte)0, (byte)0);
                  Unit3[] targetSlots = new Unit3[1];
                  targetSlots[0] = state.getSlot((byte)1, (byte)0);
                  // The scene is keyed by the move's moveId rather than by the typed index.
                  Scene scene = scenePool.createScene(sourceSlot, skillType.moveId);
                  scene.setUnits(targetSlots);
                  battleScreen.action = scene.build();
               }
            }
         }
      }
   }

   @Override
   public final int getOrder() {
      return 8;
   }
}
