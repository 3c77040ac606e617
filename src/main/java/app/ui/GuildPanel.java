/*
 * Builds a window with only a close control, which removes the panel itself. The window takes the
 * packed control's size and centres on the client's current width and height.
 */
package app.ui;

/**
 * The guild panel; the HUD keeps at most one in its tree. No file gives its content, so it shows only
 * its close control.
 */
public class GuildPanel extends WindowWidget {
    public GuildPanel() {
        this.setName("guild-panel");
        this.addCloseControl(this::remove);
        // The HUD adds it as it is: it takes its control's size, in the client's centre.
        this.closeControl.pack();
        this.setSize(this.closeControl.width, this.closeControl.height);
        this.setPosition(GameClient.clientHolder.getWidth() / 2 - this.width / 2, GameClient.clientHolder.getHeight() / 2 - this.height / 2);
    }
}
