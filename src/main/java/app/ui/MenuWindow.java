package app.ui;

/**
 * A window that the server opens with a request (ServerEventPacket) and that answers it once.
 * NameplateGui queues these windows; the first in its queue takes the events routed to it.
 */
public class MenuWindow extends Widget {
    /** The request this window answers. */
    public final byte id;
    public final EventType kind;
    /** Told the answer in place of the server, for windows the client raised itself. */
    public PacketListener listener;
    /** While set, routed events are not taken and are answered with 0. */
    public boolean busy;

    public MenuWindow(byte id) {
        this(id, EventType.MENU_WINDOW);
    }

    public MenuWindow(byte id, EventType kind) {
        this.id = id;
        this.kind = kind;
    }

    /** Anchored windows follow their owner entity on screen (NameplateGui.placeWindow). */
    public boolean isAnchored() {
        return false;
    }

    /** A window that takes no routed event answers it with 0, as when none is open. */
    public void handleEvent(ServerEventPacket event) {
        GameClient.gameHandle.sendAction(event.windowId, (byte) 0);
    }

    /** Closes the window without an answer, as the server asked. */
    public void dismiss() {
        this.leave();
    }

    /** Answers the request with result and closes the window. */
    public void close(byte result) {
        this.leave();
        if (this.listener != null) {
            this.listener.onPacket(result);
        } else if (this.kind != EventType.CLIENT_ONLY) {
            GameClient.gameHandle.sendAction(this.id, result);
        }
    }

    /** A key going down reaches the window as its key code. */
    @Override
    public boolean handleInput(KeyEvent event) {
        return event.isDown() && this.handleKey(event.keyCode);
    }

    public boolean handleKey(int key) {
        return false;
    }

    @Override
    public void scheduleTask(GuiContext gui) {
        super.scheduleTask(gui);
        this.onShow(gui);
    }

    /** Called when the window comes under a root. */
    public void onShow(GuiContext gui) {
    }

    public void onResize(int width, int height) {
    }

    /** Whether the back key may close the window. */
    public boolean allowsBack() {
        return true;
    }

    public boolean drawsBackground() {
        return true;
    }

    private void leave() {
        NameplateGui windows = GameClient.nameplates;
        if (windows != null) {
            windows.pendingQueue.removeValue(this, true);
        }
        this.remove();
    }
}
