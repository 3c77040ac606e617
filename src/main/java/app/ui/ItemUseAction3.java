/*
 * Applies an item's effect to the battler found by itemId, with category choosing one of two
 * paths. Categories 1, 16 and 32 play the move's animation scene when one is registered, queue a
 * message and raise one battler counter chosen by moveId. Other categories queue a different
 * message and clear the counter their category maps to. Each counter change is followed by
 * onUnitMoved on the client's battle screen.
 */
package app.ui;

public final class ItemUseAction3 extends FlaggedEntity implements ActionSender2 {

  public final byte itemId;
  public final byte category;

  public ItemUseAction3(byte itemId, byte category) {
    this.itemId = itemId;
    this.category = category;
  }

  @Override
  public final byte getTileType() {
    return 25;
  }

  @Override
  public final boolean isBlockedTile() {
    return false;
  }

  @Override
  public final void sendAction(
      Unit3 user,
      Unit3 target,
      boolean isInBattle,
      boolean isOpponent,
      short moveId,
      boolean skipTargetCheck,
      ActionQueue queue,
      EntityFlags flags) {
    // category is compared as whole values, not as bits. 16 sets the first two flags and 32 the
    // last two.
    boolean useable_in_active_battle = (category == 2) || (category == 16);
    boolean useable_on_active_pokemon = (category == 1) || (category == 16) || (category == 32);
    boolean is_status_remove_item = (category == 4) || (category == 32);
    // This is 4 for categories 2 and 16, 8 for 4 and 32, and 0 otherwise. The message index below
    // is 148 or 150 plus this value. For example, category 32 gives 148 + 8 = 156 and category 2
    // gives 150 + 4 = 154.
    int consumed_megastone_text_flag = 0;
    if (useable_in_active_battle) {
      consumed_megastone_text_flag = 4;
    } else if (is_status_remove_item) {
      consumed_megastone_text_flag = 8;
    }

    BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
    // info may be null, which skips every counter change and onUnitMoved call below.
    BattlerInfo battlerInfo = GameClient.world.getBattler(itemId).info;

    if (useable_on_active_pokemon) {
      MoveInfo itemData = MoveRegistry.getInstance().getMove(moveId);

      AnimationSceneTable itemRegistry;
      (itemRegistry = AnimationSceneTable.instance).getClass();

      if (itemRegistry.known.contains(itemData.moveId)) {
        AnimationSceneTable itemRegistry2 = AnimationSceneTable.instance;

        byte sourceID = itemId;

        itemRegistry2.getClass();

        // The scene is built on the target, stamped with this action's itemId and started before
        // it is pushed onto the queue.
        Scene action = itemRegistry2.createAction(target, itemData.moveId);

        Scene act = action;
        action.itemId = sourceID;
        action.start();
        queue.push(act);
      }

      queue.send(Strings4.lookup(Category2.MESSAGES, 15, queue.context.countSideAction(148 + consumed_megastone_text_flag, itemId)));

      if (battlerInfo != null) {
        // Move 390 raises hpUps up to a cap of 2, 191 raises levelUps up to 3, and 446 sets flag
        // to 1. Any other move changes nothing, yet still reaches onUnitMoved.
        if (moveId != 390) {
          if (moveId != 191) {
            if (moveId == 446) battlerInfo.flag = 1;
          } else {
            byte newLevelUps = (byte) (battlerInfo.levelUps + 1);
            if (newLevelUps > 3) newLevelUps = 3;
            battlerInfo.levelUps = newLevelUps;
          }
        } else {
          byte newHpUps = (byte) (battlerInfo.hpUps + 1);
          if (newHpUps > 2) newHpUps = 2;
          battlerInfo.hpUps = newHpUps;
        }
        battleScreen.onUnitMoved(itemId, moveId);
      }
    } else {
      queue.send(Strings4.lookup(Category2.MESSAGES, 15, queue.context.countSideAction(150 + consumed_megastone_text_flag, itemId)));

      if (battlerInfo != null) {
        // Each reset reports the moveId that raises the same counter in the branch above. For
        // example, category 2 clears hpUps and reports 390.
        if (category == 1 || category == 0) {
          battlerInfo.levelUps = 0;
          battleScreen.onUnitMoved(itemId, (short) 191);
        }

        if (category == 2 || category == 16) {
          battlerInfo.hpUps = 0;
          battleScreen.onUnitMoved(itemId, (short) 390);
        }

        if (category == 4 || category == 32) {
          battlerInfo.flag = 0;
          battleScreen.onUnitMoved(itemId, (short) 446);
        }
      }
    }
  }
}
