/*
 * Describes a battle message event picked by a type byte and turns it into queued messages,
 * notices and prompts. The three constructors split the types between them: 4, 6, 19 and 21 need a
 * Group reference, 20 needs an item id held in speciesId, and every other type takes neither. Each
 * constructor throws IllegalArgumentException for a type that belongs to another. sendAction
 * switches on the type to format a string with the target's or actor's name, and in the prompt
 * cases passes a Runnable that enqueues a scene or resets record states.
 */
package app.ui;

public final class SystemMessageEvent extends FlaggedEntity implements ActionSender2 {
   public final byte type;
   public final Group itemRef;
   public final short speciesId;

   public SystemMessageEvent(byte type) {
      // Rejects 4, 6, 19, 21 and 20, which need the constructors that also fill itemRef or
      // speciesId.
      if (!isEventType(type) && !isFlagType(type)) {
         this.type = type;
         this.itemRef = null;
         this.speciesId = 0;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public SystemMessageEvent(Group itemRef, byte type) {
      if (isEventType(type)) {
         this.type = type;
         this.itemRef = itemRef;
         this.speciesId = 0;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Despite its name, speciesId is looked up as an item id in case 20.
    */
   public SystemMessageEvent(byte type, short speciesId) {
      if (!isFlagType(type)) {
         throw new IllegalArgumentException();
      } else {
         this.type = type;
         this.itemRef = null;
         this.speciesId = speciesId;
      }
   }

   public static boolean isEventType(byte type) {
      return type == 4 || type == 6 || type == 19 || type == 21;
   }

   public static boolean isFlagType(byte type) {
      return type == 20;
   }

   // Turns negative record states back to positive ones and refreshes the unit's records.
   public static void resetRecordStates(Unit3 unit) {
      Group[] groups;
      int count = (groups = Group.ALL).length;

      for(int i = 0; i < count; ++i) {
         Group group = groups[i];
         // For example, a state of -3 becomes 3; zero and positive states stay as they are.
         if (unit.recordStates[group.index] < 0) {
            unit.recordStates[group.index] = (byte)(unit.recordStates[group.index] * -1);
         }
      }

      // refresh runs only after every state has been made positive, and then a panel for the unit
      // is queued on the battle screen window.
      unit.refresh();
      GameClient.clientHolder.battleScreen.window.enqueue(new PanelBuilder(unit, true));
   }

   @Override
   public final byte getTileType() {
      return 86;
   }

   @Override
   public final void sendAction(Unit3 actor, Unit3 target, boolean first, boolean repeat, short value, boolean delayed, ActionQueue queue, EntityFlags flags) {
      switch(this.type) {
      // Cases 0, 1, 8 and 13 choose their text through messageSelector using a fixed selector key;
      // the other cases use fixed string ids.
      case 0: {
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         String message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.messageSelector.select(24, target), args);
         queue.showMessage(message);
         break;
      }
      case 1: {
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         String message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.messageSelector.select(15, target), args);
         queue.showMessage(message);
         break;
      }
      case 2:
         queue.showMessage(Strings4.format(200416, target.getDisplayName()));
         break;
      // Cases 3 and 4 show a notice and queue a BossClearedAnimation for the target; cases 5 and 6
      // show the same strings as plain messages without the animation.
      case 3:
         queue.showNotice(Strings4.format(200489, target.getDisplayName()));
         queue.enqueue((new BossClearedAnimation(target)).build());
         break;
      case 4: {
         String[] args = new String[2];
         args[0] = target.getDisplayName();
         // itemRef is non-null here, because type 4 can only come from the Group constructor.
         args[1] = this.itemRef.toString();
         queue.showNotice(Strings4.formatArgs(200488, args));
         queue.enqueue((new BossClearedAnimation(target)).build());
         break;
      }
      case 5:
         queue.showMessage(Strings4.format(200489, target.getDisplayName()));
         break;
      case 6: {
         String[] args = new String[2];
         args[0] = target.getDisplayName();
         args[1] = this.itemRef.toString();
         queue.showMessage(Strings4.formatArgs(200488, args));
         break;
      }
      case 7:
         queue.showMessage(Strings4.format(200499, target.getDisplayName()));
         break;
      case 8: {
         String[] args = new String[2];
         args[0] = actor.getDisplayName();
         args[1] = target.getDisplayName();
         // This is the only case that formats with both names, through selectPair.
         String message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.messageSelector.selectPair(651, actor, target), args);
         Runnable action = () -> {
            queue.enqueue((new Scene(target)).build());
         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 9: {
         String message = Strings4.format(16807032, target.getDisplayName());
         // The reset happens only when the prompt's action runs, not while the message is built.
         queue.showPrompt(message, "", () -> {
            resetRecordStates(target);
         });
         break;
      }
      case 10: {
         String message = Strings4.format(16807033, target.getDisplayName());
         Runnable action = () -> {
            queue.enqueue((new Scene(target)).build());
         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 11: {
         String message = Strings4.format(16807034, target.getDisplayName());
         Runnable action = () -> {
            queue.enqueue((new Scene(target)).build());
         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 12:
         queue.showMessage(Strings4.format(16807035, target.getDisplayName()));
         break;
      case 13: {
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         String message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.messageSelector.select(369, target), args);
         Runnable action = () -> {
            // A ghost-type target gets the ghost scene and any other target gets TargetEffectScene.
            // Both scenes are built for the actor.
            if (target.hasType(RangeKind.GHOST)) {
               queue.enqueue((new Scene(actor)).withTarget(target).build());
            } else {
               queue.enqueue((new TargetEffectScene(actor)).withTarget(target).build());
            }

         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 14:
         // Cases 14 and 16 name the actor rather than the target.
         queue.showMessage(Strings4.format(16807040, actor.getDisplayName()));
         break;
      case 15: {
         String message = Strings4.format(16807041, target.getDisplayName());
         Runnable action = () -> {
            queue.enqueue((new Scene(target)).build());
         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 16:
         queue.showMessage(Strings4.format(16807042, actor.getDisplayName()));
         break;
      case 17: {
         String message = Strings4.format(16807043, target.getDisplayName());
         Runnable action = () -> {
            queue.enqueue((new Scene(target)).build());
         };
         queue.showPrompt(message, "", action);
         break;
      }
      case 18: {
         String message = Strings4.format(200513, target.getDisplayName());
         queue.showMessage(message);
         break;
      }
      case 19: {
         String[] args = new String[2];
         args[0] = target.getDisplayName();
         args[1] = this.itemRef.toString();
         queue.showMessage(Strings4.formatArgs(200524, args));
         break;
      }
      case 20: {
         Item2 item = ItemRegistry.instance.getOrCreate(this.speciesId);
         // The message shows the name string of the item found under speciesId.
         queue.showMessage(Strings4.formatArgs(16807044, target.getDisplayName(), Strings4.get(item.nameId)));
         break;
      }
      case 21: {
         String[] args = new String[2];
         args[0] = target.getDisplayName();
         args[1] = this.itemRef.toString();
         // This is the last case, so control simply leaves the switch.
         queue.showMessage(Strings4.formatArgs(200526, args));
      }
      }

   }

   @Override
   public final boolean isBlockedTile() {
      // Every type except 2 counts as blocking.
      return this.type != 2;
   }
}
