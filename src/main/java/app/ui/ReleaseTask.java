package app.ui;

public final class ReleaseTask implements Runnable {
    public final byte slot;
    public final HudScreen2 holder;

    public ReleaseTask(byte slot, HudScreen2 holder) {
        this.slot = slot;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Answers the slot's action with 0, then removes any open popup. Clearing the field stops a
        // later run from removing it again.
        GameClient.gameHandle.sendAction(this.slot, (byte) 0);
        HudScreen2 screen;
        Widget popup;
        if ((screen = this.holder).popup != null) {
            (popup = screen.popup).remove();
            screen.popup = null;
        }

    }
}
