/*
 * Closes the move tutor. It drops the panel's battle window, then sends an action for
 * panel.tutorId with the bytes -1 and 0 through GameClient.gameHandle.
 */
package app.ui;

public final class MoveTutorCloseTask implements Runnable {
    public final MoveTutorPanel owner;

    public MoveTutorCloseTask(MoveTutorPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void run() {
        MoveTutorPanel panel = this.owner;
        GameHud hud = panel.battle;
        // Closes the battle window only if one is open and clears the field. The action is sent in
        // either case.
        if (hud.battleWindow != null) {
            hud.battleWindow.close();
            hud.battleWindow = null;
        }

        GameClient.gameHandle.sendActionWithData(panel.tutorId, (byte) -1, (byte) 0);
    }
}
