package app.ui;

/**
 * The session window of the HUD's social menu, kept in the HUD's emoteWindow while it is open;
 * the packets that fill it reach it there. Closing it goes through the HUD, which clears that
 * reference.
 */
public final class Session extends Widget4 {
    public final HudScreen2 hud;

    public Session(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("session-window");
        this.setOnClose(() -> hud.setEmoteWindow(false));
    }
}
