package app.ui;

/**
 * The quest window; the HUD centres it once it is built.
 */
public class QuestPanel extends WindowWidget {
    public final HudScreen2 hud;

    public QuestPanel(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("quest-window");
    }
}
