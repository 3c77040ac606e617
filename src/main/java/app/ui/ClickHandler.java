/*
 * Run removes the owner's help window if one is open, then sends the shop window's selectedIndex
 * plus one under playerSlot, so a selectedIndex of 2 sends 3. Setting helpWindow to null after
 * remove keeps a later run from removing the same window again.
 */
package app.ui;

/**
 * The buy button of a prize window: closes it and answers the server's request with the picked
 * offer, counted from 1 (the back key answers one past the last offer).
 */
public final class ClickHandler implements Runnable {
    public final ShopWindow window;
    public final byte playerSlot;
    public final GameHud owner;

    public ClickHandler(ShopWindow window, byte playerSlot, GameHud owner) {
        this.window = window;
        this.playerSlot = playerSlot;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.helpWindow != null) {
            this.owner.helpWindow.remove();
            this.owner.helpWindow = null;
        }
        GameClient.gameHandle.sendAction(this.playerSlot, (byte) (this.window.selectedIndex + 1));
    }
}
