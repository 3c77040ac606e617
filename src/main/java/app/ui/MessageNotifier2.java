/*
 * Posts a message about the target unit and, for some modes, resets the target's sprite colour.
 */
package app.ui;

public final class MessageNotifier2 extends FlaggedEntity implements ActionSender2 {
   public final byte mode;

   public MessageNotifier2(byte mode) {
      this.mode = mode;
   }

   @Override
   public final byte getTileType() {
      return -3;
   }

   /**
    * Does nothing unless both the target and its sprite exist. Mode 1 and mode 2 post a formatted
    * message from text entry 1125 or 1128 with the target's name, then reset the sprite to opaque
    * white. Mode 3 posts text 200417 with the name and leaves the colour unchanged. Any other mode
    * does nothing.
    */
   @Override
   public final void sendAction(Unit3 actor, Unit3 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, ActionQueue queue, EntityFlags entityFlags) {
      if (target != null) {
         if (target.sprite != null) {
            byte currentMode = this.mode;
            if (currentMode != 1) {
               if (currentMode != 2) {
                  if (currentMode != 3) {
                     return;
                  }

                  queue.post(Strings4.text(200417, target.getName()));
                  return;
               }

               queue.post(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.textTable.lookup(1128, target), new String[]{target.getName()}));
            } else {
               queue.post(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.textTable.lookup(1125, target), new String[]{target.getName()}));
            }

            target.sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }
      }
   }
}
