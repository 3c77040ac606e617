/*
 * Runs when a world row's button is pressed and does nothing while no session is open.
 */
package app.ui;

/**
 * Chooses a world of the login server's list (the button of its row): the session goes on to
 * that world.
 */
public final class PartSelectAction implements Runnable {
    public final LoginPanel panel;
    public final Part part;

    public PartSelectAction(LoginPanel panel, Part part) {
        this.panel = panel;
        this.part = part;
    }

    @Override
    public void run() {
        NetworkSession session = GameClient.session;
        if (session != null) {
            // current and next both point at the chosen world.
            session.current = session.next = this.part;
            // The login server answers the choice with the world's ticket (SpawnDataPacket),
            // which it takes at stage 11.
            session.stage = 11;
            // offset takes the world id, widened from a byte.
            session.offset = this.part.id;
            // The main panel is hidden before the choice is sent.
            this.panel.mainPanel.setActive(false);
            // The request carries only the world's id.
            session.socket.enqueue(new BytePacket(this.part.id));
        }
    }
}
