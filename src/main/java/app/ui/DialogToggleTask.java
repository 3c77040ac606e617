/*
 * Toggles the server report dialog on the owning GameHud. If a report is open, it is closed
 * whatever showDialog says: a sound plays, the screen unpauses, the report closes and is cleared,
 * and the party bar is re-enabled. Otherwise a report opens only when a game handle exists and
 * showDialog is true. It is then centered, added as a window, the screen is paused and the party
 * bar is disabled.
 */
package app.ui;

public final class DialogToggleTask implements Runnable {
    public final boolean showDialog;
    public final GameHud owner;

    public DialogToggleTask(GameHud owner, boolean showDialog) {
        this.owner = owner;
        this.showDialog = showDialog;
    }

    @Override
    public final void run() {
        if(this.owner.serverReport != null) {
            GameClient.sounds.play((byte)2, (short)1373);
            GameClient.clientHolder.screen.setPaused(false);
            this.owner.serverReport.close();
            this.owner.serverReport = null;
            this.owner.partyBar.setActive(true);
        } else if(GameClient.gameHandle != null) {
            if(this.showDialog) {
                GameClient.sounds.play((byte)2, (short)1371);
                GameClient.clientHolder.screen.setPaused(true);
                this.owner.serverReport = new ServerReport();
                this.owner.serverReport.init();
                // Centers the report on the client: an 800-wide client and a 300-wide report give
                // x = 400 - 150 = 250.
                this.owner.serverReport.setPosition(
                    GameClient.clientHolder.getWidth() / 2 - this.owner.serverReport.width / 2, 
                    GameClient.clientHolder.getHeight() / 2 - ((Widget) this.owner.serverReport).height / 2
                );
                this.owner.addWindow(this.owner.serverReport);
                this.owner.partyBar.setActive(false);
            }
        }
    }
}
