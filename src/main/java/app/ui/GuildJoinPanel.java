/*
 * Builds a window with only a close control, which asks the HUD to hide this panel. The window
 * takes the packed control's size and centres on the client; for example, a client 800 wide with a
 * 40-wide control gives x 380.
 */
package app.ui;

/**
 * Shown instead of the guild window while the player has no guild. No file gives its content, so it
 * shows only its close control.
 */
public class GuildJoinPanel extends WindowWidget {
    public GuildJoinPanel() {
        this.setName("guild-join");
        this.addCloseControl(() -> GameHud.instance.toggleGuildJoinPanel(false));
        // The HUD adds it as it is: it takes its control's size, in the client's centre.
        this.closeControl.pack();
        this.setSize(this.closeControl.width, this.closeControl.height);
        this.setPosition(GameClient.clientHolder.getWidth() / 2 - this.width / 2, GameClient.clientHolder.getHeight() / 2 - this.height / 2);
    }
}
