/*
 * Battle step that builds one message and either queues it, sometimes with an animation effect, or
 * prints it at once. sendAction takes a default name from the battler at lookupId. It then picks
 * the text by messageType, from string 15 with a side-action count or from string 14 formatted
 * with a unit name and a switch-action count. Finally it hands the text to the action queue.
 */
package app.ui;

public final class TextMessageStep extends FlaggedEntity implements ActionSender2 {
   /**
    * Battler id used both for the default name and as the side argument to countSideAction.
    */
   public final byte lookupId;
   public final byte messageType;
   /**
    * When set, the text is queued, possibly with an effect task, and the tile counts as blocked;
    * when clear, the text is printed directly.
    */
   public final boolean queued;

   public TextMessageStep(byte lookupId, byte messageType, boolean queued) {
      this.lookupId = lookupId;
      this.messageType = messageType;
      this.queued = queued;
   }

   @Override
   public final byte getTileType() {
      return (byte)28;
   }

   @Override
   public final void sendAction(Unit3 target, Unit3 source, boolean heal, boolean dissolve, short ability, boolean notDead, ActionQueue queue, EntityFlags flags) {
      // Stays empty if getBattler returns null; cases 2, 5, 9 and 11 replace it with the source's
      // name whenever source is non-null.
      String name = "";
      Unit owner = queue.battle.getBattler(this.lookupId);
      if (owner != null) {
         name = owner.getKind();
      }

      String text = "";
      // Codes 0, 1, 3, 4, 8, 10, 12 and 13 each choose their own side-action id for string 15.
      // Codes 2, 5, 9 and 11 choose a switch-action id for string 14. Codes 6, 7 and any other
      // value leave the text empty, and that empty text is still queued or printed.
      switch (this.messageType) {
         case 0:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(132, this.lookupId));
            break;
         case 1:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(134, this.lookupId));
            break;
         case 2:
            if (source != null) {
               name = source.getName();
            }

            // The one-element array supplies the name to the formatted string 14.
            text = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(839, source), new String[]{name});
            break;
         case 3:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(136, this.lookupId));
            break;
         case 4:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(138, this.lookupId));
            break;
         case 5:
            if (source != null) {
               name = source.getName();
            }

            text = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(842, source), new String[]{name});
            break;
         case 6:
         case 7:
         default:
            break;
         case 8:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(160, this.lookupId));
            break;
         case 9:
            if (source != null) {
               name = source.getName();
            }

            text = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(797, source), new String[]{name});
            break;
         case 10:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(162, this.lookupId));
            break;
         case 11:
            if (source != null) {
               name = source.getName();
            }

            text = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(800, source), new String[]{name});
            break;
         case 12:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(144, this.lookupId));
            break;
         case 13:
            text = Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(146, this.lookupId));
      }

      if (this.queued) {
         queue.queueMessage(text);
         // Only codes 0, 3, 8, 10 and 12 add an effect task, each with its own effect id created
         // for source. The task is added after the message is queued.
         switch (this.messageType) {
            case 0:
               queue.tasks.add(new ActionTask((byte)0, AnimationSceneTable.instance.createEffect(source, (short)219)));
               break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            default:
               break;
            case 3:
               queue.tasks.add(new ActionTask((byte)0, AnimationSceneTable.instance.createEffect(source, (short)54)));
               break;
            case 8:
               queue.tasks.add(new ActionTask((byte)0, AnimationSceneTable.instance.createEffect(source, (short)469)));
               break;
            case 10:
               queue.tasks.add(new ActionTask((byte)0, AnimationSceneTable.instance.createEffect(source, (short)501)));
               break;
            case 12:
               queue.tasks.add(new ActionTask((byte)0, AnimationSceneTable.instance.createEffect(source, (short)381)));
         }
      } else {
         queue.printMessage(text);
      }

   }

   @Override
   public final boolean isBlockedTile() {
      // A queued step is always blocked; otherwise the inherited rule decides.
      return this.queued || super.isBlockedTile();
   }
}
