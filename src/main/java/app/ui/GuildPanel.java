package app.ui;

/**
 * The guild panel; the HUD keeps at most one in its tree. No file gives its content, so it shows only
 * its close control.
 */
public class GuildPanel extends Widget4 {
    public GuildPanel() {
        this.setName("guild-panel");
        this.addCloseControl(this::remove);
    }
}
