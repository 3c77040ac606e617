/*
 * Chat command "/em_normal" that sends a timed request for the eyes equip slot.
 */
package app.ui;

public final class EyesNormalEmote extends Command
{
   public EyesNormalEmote() {
      super("/em_normal");
   }
   
   @Override
   public final void execute(final String[] array) {
      GameClient.gameHandle.sendTimedRequest(EquipSlot.EYES.id, 0, (short)(-1), true);
   }
}
