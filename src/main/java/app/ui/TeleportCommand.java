package app.ui;

public final class TeleportCommand implements Runnable
{
    public final ItemData target;
    
    public TeleportCommand(final ItemData target) {
        this.target = target;
    }
    
    /**
     * Teleports by sending a chat command built from the target's name.
     */
    @Override
    public final void run() {
        GameClient.gameHandle.sendNormalMessage(Strings.builder("//teleportto ").append(this.target.name).toString());
    }
}
