package app.ui;

/**
 * The HUD's chat frame; its input is what keeps the keyboard while the player types. The collapsed chat button stands for it while it is hidden.
 */
public class ChatPane extends Widget {
    public final Button frameButton;
    public final HudScreen2 hud;
    public final TextInput focused = new TextInput();
    /** The row that holds the input; a unit or item dropped on it is linked into the text. */
    public final Layout owner = new Layout();
    /** Cleared while the HUD resizes and moves the pane. */
    public boolean layoutPending = true;

    public ChatPane(final Button frameButton, final HudScreen2 hud) {
        this.frameButton = frameButton;
        this.hud = hud;
        this.setName("chatframe");
        this.owner.addChild(this.focused);
        this.addChild(this.owner);
    }

    /** Links a dropped unit into the message being typed. */
    public void setSelectedUnit(final UnitCard unit) {
        this.appendLink("{M:" + unit.id + "}");
    }

    /** Links a dropped item into the message being typed. */
    public void setTarget(final ItemEntry2 item) {
        if (item != null) {
            this.appendLink("{I:" + item.def.id + "}");
        }
    }

    public void appendLink(final String link) {
        this.focused.setText(this.focused.text.toString() + link, false);
        EventBus.focus(this.focused);
    }

    public void setFrameSize(final int width, final int height) {
        this.setSize(width, height);
    }

    public void setFrameLocked(final boolean locked) {
        this.locked = locked;
    }
}
