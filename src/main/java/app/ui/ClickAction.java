/*
 * Handles an entry picked in this panel, but only while no pending action is busy. An entry whose
 * definition has a delay above 1 opens an amount confirmation dialog, or focuses the one already
 * open. Any other entry sends a three-value packet through the session outbox.
 */
package app.ui;

public final class ClickAction extends BasePanel {
   public ClickAction(short itemId, boolean flag) {
      super((short)-1, 0, (short)0, itemId, flag);
   }

   @Override
   public final void setItem(ItemEntry2 entry) {
      if (entry != null) {
         GameSession session = GameClient.gameHandle;
         ActionState pending = session.pendingAction;
         if (pending == null || !pending.busy[pending.index]) {
            Item2 type = entry.type;
            if (type != null) {
               TimedEvent def = entry.def;
               short delay = def.delay;
               // The delay becomes the dialog's amount, and at most one such dialog is created at
               // a time because an open one is focused instead.
               if (delay > 1) {
                  AmountConfirmDialog dialog = (AmountConfirmDialog)ComponentFinder.find(Dialogs.instance, AmountConfirmDialog.class);
                  if (dialog == null) {
                     String message = Strings4.format(1962, Strings4.get(type.nameId));
                     dialog = new AmountConfirmDialog(message, delay, new ActionSender(this, entry), null);
                     Widget layer = Dialogs.instance;
                     layer.addChild(dialog, layer.childCount());
                  } else {
                     EventBus.focus(dialog);
                     return;
                  }
               } else {
                  short id = this.id;
                  int defId = def.id;
                  // The packet goes out only when a pending action exists and its current slot is
                  // not busy.
                  if (pending != null) {
                     TriplePacket packet = new TriplePacket(defId, id, (short)1);
                     session.outbox.send(packet);
                  }
               }

            }
         }
      }
   }
}
