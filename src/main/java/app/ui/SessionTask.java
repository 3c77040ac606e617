/*
 * Runnable that, when run, sends action 0 for the command's targetId through its game state.
 */
package app.ui;

public final class SessionTask implements Runnable {
    public final ScriptCommand session;
    public SessionTask(ScriptCommand sb) {
       session = sb;
    }
    @Override
    public final void run() {
        session.getGameState().sendAction(session.targetId, (byte)0);
    }
}
