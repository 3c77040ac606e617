/*
 * Effect that, while a battle world exists, shows a formatted message naming a unit and queues
 * tasks on the ActionQueue, with the text and the order of tasks picked by the type given at
 * construction. sendAction does nothing when GameClient.world is null or when type is not 273, 361
 * or 461.
 */
package app.ui;

public final class MessageHandler3 extends EffectBase {
  public final short type;
  public final int messageId;

  /**
   * param goes to EffectBase; type picks the sendAction branch, and messageId is read only by case
   * 273.
   */
  public MessageHandler3(final int messageId, final short type, final short param) {
    super(param);
    this.type = type;
    this.messageId = messageId;
  }

  @Override
  public final byte getTileType() {
    return 41;
  }

  @Override
  public final void sendAction(
      final Unit3 source,
      final Unit3 unit,
      final boolean flag1,
      final boolean flag2,
      final short param,
      final boolean discard,
      final ActionQueue queue,
      final EntityFlags flags) {
    final BattleState battle;
    // With no world, no branch runs.
    if ((battle = GameClient.world) == null) {
      return;
    }
    switch (this.type) {
      case 273:
        {
          // Here the status and join task come before the message; cases 361 and 461 queue them
          // after it.
          unit.applyStatus(context);
          final PartyJoinTask join = new PartyJoinTask(unit, queue.slotOf(unit));
          queue.tasks.add(join);
          String name = "";
          final Unit3 slot;
          // The name comes from findSlotById, else from findSelectedBy, else stays the empty
          // string, so the message is still formatted when neither lookup finds messageId.
          if ((slot = battle.findSlotById(this.messageId)) == null) {
            BattleTarget sel;
            if ((sel = battle.findSelectedBy(this.messageId)) != null) {
              name = sel.getName();
            }
          } else {
            name = slot.getName();
          }
          final Category2 category = Category2.MESSAGES;
          final int kind = 14;
          // Text id 700 is resolved against source here, while 697 and 694 below are resolved
          // against unit.
          final int slotId =
              queue.textTable.resolveTextId(700, source);
          final String[] args = new String[] {name};
          final String build = Strings4.format((byte) 2, category, kind, slotId, args);
          queue.showMessage(build);
          return;
        }
      case 361:
        {
          queue.tasks.add(new ActionTask((byte) 0, new MainMenuScene(source).bind(unit)));
          final Category2 category = Category2.MESSAGES;
          final int kind = 14;
          final int slotId =
              queue.textTable.resolveTextId(697, unit);
          final String[] args2 = new String[] {unit.getName()};
          final String build = Strings4.format((byte) 2, category, kind, slotId, args2);
          queue.showMessage(build);
          unit.applyStatus(context);
          final PartyJoinTask join = new PartyJoinTask(unit, queue.slotOf(unit));
          queue.tasks.add(join);
          return;
        }
      case 461:
        {
          queue.tasks.add(new ActionTask((byte) 0, new Scene(source).bind(unit)));
          final Category2 category = Category2.MESSAGES;
          final int kind = 14;
          final int slotId =
              queue.textTable.resolveTextId(694, unit);
          final String[] args3 = new String[] {unit.getName()};
          final String build = Strings4.format((byte) 2, category, kind, slotId, args3);
          queue.showMessage(build);
          unit.applyStatus(context);
          final PartyJoinTask join = new PartyJoinTask(unit, queue.slotOf(unit));
          // No return here, so this branch runs on into the empty default.
          queue.tasks.add(join);
        }
      default:
    }
  }
}
