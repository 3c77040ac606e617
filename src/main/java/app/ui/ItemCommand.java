package app.ui;

/**
 * Console command "item": the server does the work, so the typed line goes to it as a "//" chat
 * command, as TeleportCommand sends its own.
 */
public final class ItemCommand extends Command {

    public ItemCommand() {
        super("item");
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
