/*
 * Handles the /spectate command: with no name it prints the usage text, an unknown name gets the
 * string 68 notice, and a known card's id is sent in a SpectatePacket.
 */
package app.ui;

public final class SpectateCommand extends Command {
   public SpectateCommand() {
      super("/spectate");
   }

   @Override
   public final void execute(String[] parts) {
      // parts[0] is the command itself, so fewer than two parts means no name was given; any extra
      // parts are ignored.
      if (parts.length < 2) {
         GameClient.gameHandle.sendSystemMessage("/spectate <target name>", MessageType.GAME_NOTIFICATIONS);
      } else {
         String name = parts[1];
         Card actor;
         if ((actor = GameClient.registry.findByName(name)) == null) {
            GameClient.gameHandle.sendSystemMessage(Strings4.get(68), MessageType.GAME_NOTIFICATIONS);
         } else {
            GameSession session;
            (session = GameClient.gameHandle).outbox.send(new SpectatePacket(actor.id));
         }
      }
   }
}
