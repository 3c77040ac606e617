/*
 * Sends the panel's selectedIndex under the request code through the game handle, then removes the
 * holder's popup and clears the field; with no popup open the run only sends.
 */
package app.ui;

/**
 * Accept of a BoxPanel: answers the request with the entry index picked for each slot, then
 * removes the open popup, as ReleaseTask does for cancel.
 */
public final class AcceptAction implements Runnable {
    public final BoxPanel panel;
    public final byte requestCode;
    public final GameHud holder;

    public AcceptAction(BoxPanel panel, byte requestCode, GameHud holder) {
        this.panel = panel;
        this.requestCode = requestCode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        GameClient.gameHandle.sendActionWithData(this.requestCode, this.panel.selectedIndex);
        if (this.holder.popup != null) {
            this.holder.popup.remove();
            this.holder.popup = null;
        }
    }
}
