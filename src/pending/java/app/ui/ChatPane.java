package app.ui;

/**
 * The HUD's chat frame; its input is what keeps the keyboard while the player types. The collapsed chat button stands for it while it is hidden.
 */
public class ChatPane extends Widget {
    public final Button frameButton;
    public final HudScreen2 hud;
    public final TextInput focused = new TextInput();
    /** Cleared while the HUD resizes and moves the pane. */
    public boolean layoutPending = true;

    public ChatPane(final Button frameButton, final HudScreen2 hud) {
        this.frameButton = frameButton;
        this.hud = hud;
        this.setName("chatframe");
        this.addChild(this.focused);
    }

    public void setFrameSize(final int width, final int height) {
        this.setSize(width, height);
    }

    public void setFrameLocked(final boolean locked) {
        this.locked = locked;
    }
}
