package app.ui;

/**
 * The guild panel; the HUD keeps at most one in its tree.
 */
public class GuildPanel extends Widget4 {
    public GuildPanel() {
        this.setName("guild-panel");
    }
}
