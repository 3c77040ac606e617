package app.ui;

/**
 * Shown instead of the guild window while the player has no guild.
 */
public class LoginPanel extends Widget4 {
    public LoginPanel() {
        this.setName("guild-join");
    }
}
