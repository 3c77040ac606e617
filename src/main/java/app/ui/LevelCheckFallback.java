/*
 * Runs when the low-balance notice is confirmed. The donate page opens first, and only then does
 * the owner's listener hide the preview.
 */
package app.ui;

/**
 * The action of the notice that the balance is too low for the previewed item: it opens the donate
 * page and then hides the preview, as the shop's own close button does.
 */
public final class LevelCheckFallback implements Runnable {
    public final LevelCheckTask owner;

    public LevelCheckFallback(LevelCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameClient.gameHandle.openDonatePage();
        this.owner.listener.hide();
    }
}
