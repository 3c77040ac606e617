/*
 * Handles //highlight by setting the shared EntityRegistry.sharedIndex; with no argument the index
 * is reset to -1.
 */
package app.ui;

public final class HighlightCommand extends Command {
    public HighlightCommand() {
        super("//highlight");
    }

    @Override
    public final void execute(String[] args) {
        if(args.length < 2) {
            EntityRegistry.sharedIndex = -1;
        } else {
            Card card;
            // The name lookup runs first, so a card whose name is all digits wins over the numeric
            // id.
            if((card = GameClient.registry.findByName(args[1])) != null) {
                EntityRegistry.sharedIndex = card.id;
            } else {
                try {
                    EntityRegistry.sharedIndex = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    // Bad input leaves the index unchanged and only prints the usage line.
                    GameClient.gameHandle.sendSystemMessage("/highlight <id or name>", MessageType.GAME_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    public final int getOrder() {
        return 5;
    }
}
