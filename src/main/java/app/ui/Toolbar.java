package app.ui;

/**
 * The HUD's bar of shortcut buttons; compact on mobile.
 */
public class Toolbar extends Widget {
    public final HudScreen2 hud;
    public boolean compact;
    public boolean highlighted = true;

    public Toolbar(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("toolbar");
    }

    public void setCompact(final boolean compact) {
        this.compact = compact;
        this.setName(compact ? "toolbar-compact" : "toolbar");
        this.refreshLayout();
    }

    public void refreshLayout() {
        this.invalidate();
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** The shortcut slots, left to right; an inventory drag highlights or fades them. */
    public ToolbarSlot[] buttons = new ToolbarSlot[0];
}
