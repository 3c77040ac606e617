/*
 * On run, opens the invite window when a HUD screen exists and then closes the server window
 * through the shared HUD instance.
 */
package app.ui;

public final class OpenInviteWindowTask implements Runnable {
    public final ChannelWidget owner;

    public OpenInviteWindowTask(ChannelWidget o0) {
        this.owner = o0;
    }

    @Override
    public final void run() {
        GameHud hd;

        // The invite window opens only when a HUD exists; the server window is closed either way.
        if ((hd = GameClient.gameHandle.dialogs.hudScreen) != null) {
            hd.toggleInviteWindow(true, null);
        }

        // getClass() on owner throws if owner is null, before the server window is touched.
        this.owner.getClass();
        GameHud.instance.toggleServerWindow(false);
    }

}
