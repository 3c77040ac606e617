package app.ui;

/**
 * Shown instead of the guild window while the player has no guild. No file gives its content, so it
 * shows only its close control.
 */
public class LoginPanel extends Widget4 {
    public LoginPanel() {
        this.setName("guild-join");
        this.addCloseControl(() -> HudScreen2.instance.toggleLoginPanel(false));
    }
}
