/*
 * Teleport command. From the console it sends "//teleportto" plus the given name as a normal chat
 * message. As a Runnable it sends the same command for its ItemData target's name.
 */
package app.ui;

public final class TeleportCommand extends Command implements Runnable
{
    public final ItemData target;

    /** The console command "teleport <name>"; it has no target of its own. */
    public TeleportCommand() {
        super("teleport");
        this.target = null;
    }

    @Override
    public final void execute(final String[] args) {
        // The name is read from args[1], so fewer than two entries only produces the usage reply.
        if (args.length < 2) {
            reply(">teleport <name>");
        } else {
            GameClient.gameHandle.sendChatMessage(MessageType.NORMAL, "//teleportto " + args[1], "", false);
        }
    }
    
    public TeleportCommand(final ItemData target) {
        super("teleport");
        this.target = target;
    }
    
    @Override
    public final void run() {
        GameClient.gameHandle.sendNormalMessage(Strings.builder("//teleportto ").append(this.target.name).toString());
    }
}
