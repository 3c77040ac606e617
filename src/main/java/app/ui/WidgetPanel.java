package app.ui;

public final class WidgetPanel extends AbstractKeyAction {

    public short x, y;
    /** Set once the server has placed the card at its cell. */
    public boolean fixed;

    public WidgetPanel(String action, short x, short y) {
        super((byte) 0, 0, EventType.NDS_SHOW_AT, action, new short[0], new short[0], (byte) 0,
                (byte) 0, (byte) 0);
        this.x = x;
        this.y = y;

    }

    @Override public final void updateWindows(GuiContext event) {

        // Maps grid cells onto a 32 by 24 grid, offset by one cell. For example, x=15 on a width
        // of 640 gives (15+1)/32*640 = 320.
        super.x = (int) ((x + 1) / 32F * GameClient.clientHolder.getWidth());
        super.y = (int) ((y + 1) / 24F * GameClient.clientHolder.getHeight()) - this.panel.insetTop;
        // Outside sandbox and mobile, the panel is moved to the origin plus its padding.
        if (!GameClient.isSandboxOrMobile()) {
            int w = LoggerHolder.getOriginX();
            int h = LoggerHolder.getOriginY();
            this.panel.setPosition(w + this.panel.insetLeft, h + this.panel.insetTop);
        }
        super.updateWindows(event);
    }

    @Override public final void dismiss() {
        // Dismissing always finishes with -1.
        finish(-1);
    }

    public final void onSignal(byte value) {
    }

    public final void handleInput(GuiContext event) {
    }
}
