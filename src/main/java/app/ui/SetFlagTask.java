package app.ui;

/**
 * Runnable that switches the owner's tutorial on when run.
 */
public final class SetFlagTask implements Runnable {

    public final HudScreen2 owner;

    public SetFlagTask(HudScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.toggleTutorial(true);
    }
}
