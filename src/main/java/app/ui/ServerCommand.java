/*
 * Forwards a console command's arguments to the server as one chat line. It replies "Not
 * connected" when there is no game handle.
 */
package app.ui;

/**
 * A console command that the server carries out (heal, item, level, money, weather, reload, give,
 * spawn): the typed line goes to it as a "//" chat command, as TeleportCommand sends its own.
 */
public abstract class ServerCommand extends Command {

    public ServerCommand(String label) {
        super(label);
    }

    @Override
    public final void execute(String[] args) {
        if (GameClient.gameHandle == null) {
            reply("Not connected");
            return;
        }
        // Sent past the command lookup, which would find this command again in the line.
        GameClient.gameHandle.sendChatMessage(MessageType.NORMAL, "//" + String.join(" ", args), "", false);
    }
}
