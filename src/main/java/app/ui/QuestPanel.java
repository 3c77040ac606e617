/*
 * Quest window that keeps its HUD and takes the name quest-window.
 */
package app.ui;

/**
 * The quest window; the HUD centres it once it is built.
 */
public class QuestPanel extends WindowWidget {
    public final GameHud hud;

    public QuestPanel(final GameHud hud) {
        this.hud = hud;
        this.setName("quest-window");
    }
}
