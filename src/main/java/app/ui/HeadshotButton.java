package app.ui;

/**
 * The entry of the near-by players' menu for one player: it shows the player's name and opens
 * the player's own menu beside it.
 */
public final class HeadshotButton extends PopupNode {
    public final ConfigState player;

    public HeadshotButton(final OutlinedWidget menu, final MenuManager manager, final int depth, final ConfigState player) {
        super(menu.name);
        this.player = player;
        this.setEnabled(menu.enabled);
        this.setAction(() -> manager.openNode(depth, menu, this, true));
    }
}
