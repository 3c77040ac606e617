/*
 * Clears a unit's status condition on behalf of an item and queues one battle message for each
 * condition it had, each naming the unit and the item, followed by a PacketSender action.
 * getTileType reports the fixed type 52.
 */
package app.ui;

public final class StatusMessageHandler extends FlaggedEntity implements ActionSender2
{
   public final short typeId;
   
   public StatusMessageHandler(short typeId) {
      this.typeId = typeId;
   }
   
   @Override
   public final byte getTileType() {
      return 52;
   }
   
   @Override
   public final void sendAction(Unit3 sender, Unit3 trainer, boolean confusion, boolean cleanse, short team, boolean temp, ActionQueue queue, EntityFlags flags) {
      // All flags are read before setStatus(0) below, because the clear comes next and the
      // messages depend on the earlier state.
      boolean asleep = trainer.isAsleep();
      boolean poisoned = trainer.isPoisoned();
      boolean burned = trainer.isBurned();
      boolean frozen = trainer.isFrozen();
      boolean paralyzed = trainer.isParalyzed();
      boolean badlyPoisoned = trainer.isBadlyPoisoned();
      
      Item2 messageItem = ItemRegistry.instance.getOrCreate(typeId);
      trainer.setStatus((byte)0);
      
      Category2 e2 = Category2.MESSAGES;
      if (paralyzed) queue.addMessage(Strings4.format((byte)2, e2, 14, queue.textIds.resolve(920, trainer), new String[] {
         trainer.getName(),
         Strings4.getString(messageItem.nameId) }));
      // Poisoned and badly poisoned share one message, so a unit with both flags gets it only
      // once.
      if (poisoned || badlyPoisoned) queue.addMessage(Strings4.format((byte)2, e2, 14, queue.textIds.resolve(917, trainer), new String[] {
         trainer.getName(),
         Strings4.getString(messageItem.nameId) }));
      if (burned) queue.addMessage(Strings4.format((byte)2, e2, 14, queue.textIds.resolve(929, trainer), new String[] {
         trainer.getName(),
         Strings4.getString(messageItem.nameId) }));
      if (frozen) queue.addMessage(Strings4.format((byte)2, e2, 14, queue.textIds.resolve(926, trainer), new String[] {
         trainer.getName(),
         Strings4.getString(messageItem.nameId) }));
      if (asleep) queue.addMessage(Strings4.format((byte)2, e2, 14, queue.textIds.resolve(923, trainer), new String[] {
         trainer.getName(),
         Strings4.getString(messageItem.nameId) }));
      
      // The action is added to queue.actions only after all messages are queued.
      PacketSender p = new PacketSender(queue, trainer, (byte)0);
      queue.actions.add(p);
   }
}
