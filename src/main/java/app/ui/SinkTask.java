/*
 * Runnable that removes the character-select panel from the dialogs. It then registers event
 * handlers on the current game session, if one exists.
 */
package app.ui;

public final class SinkTask implements Runnable {
    public final Dialogs sink;
    public final CharacterSelectPanel request;

    public SinkTask(CharacterSelectPanel request, Dialogs sink) {
        this.request = request;
        this.sink = sink;
    }

    @Override
    public final void run() {
        sink.removeWindow(request);
        GameSession gameHandle;
        // The session is read once into a local, so the null check and the call use the same
        // value.
        if ((gameHandle = GameClient.gameHandle) != null)
            gameHandle.registerEventHandlers();
    }
}
