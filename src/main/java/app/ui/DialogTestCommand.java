/*
 * Console command /dialogtest that looks up a string by numeric id in the default table, then
 * shows it in the screen's dialog queue when a world exists, or prints it to the console
 * otherwise.
 */
package app.ui;

public final class DialogTestCommand
extends Command
 {
  public DialogTestCommand()
   { super("/dialogtest"); }

  @Override
  public final void execute(String[] args)
   {
    // The id is read from args[1], so fewer than two entries gets the usage message.
    if (args.length < 2)
     {
      GameClient.gameHandle.sendSystemMessage("/dialogtest <string_id>", MessageType.GAME_NOTIFICATIONS);
      return;
     }
    int stringId = 0;
    // Non-numeric input, such as "abc", prints the same usage line and stops.
    try { stringId = Integer.parseInt(args[1]); } 
    catch (NumberFormatException e)
     {
      GameClient.gameHandle.sendSystemMessage("/dialogtest <string_id>", MessageType.GAME_NOTIFICATIONS);
      return;
     }
    
    String text = Strings2.getString(stringId, Strings2.defaultTable);
    
    if (GameClient.world != null)
     {
      DialogQueue dq = GameClient.clientHolder.screen.dialogQueue;
      dq.show(text);
     }
    else
     { GameClient.console.print(text); }
   }
 }
