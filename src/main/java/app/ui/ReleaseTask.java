package app.ui;

public final class ReleaseTask implements Runnable {
    public final byte slot;
    public final GameHud holder;

    public ReleaseTask(byte slot, GameHud holder) {
        this.slot = slot;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Answers the slot's action with 0, then removes any open popup. Clearing the field stops a
        // later run from removing it again.
        GameClient.gameHandle.sendAction(this.slot, (byte) 0);
        GameHud screen;
        Widget popup;
        if ((screen = this.holder).popup != null) {
            (popup = screen.popup).remove();
            screen.popup = null;
        }

    }
}
