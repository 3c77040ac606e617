/*
 * A window that the server requests and that ends by answering the request with one byte, either
 * through a listener or by sendAction, after it leaves NameplateGui's pending queue. The
 * one-argument constructor builds the plain request form. Once the window is scheduled, onShow
 * queues, centres and focuses request windows. A key press or the back button then closes a
 * request window with -1. The content fills the window, and the window takes its size from the
 * content.
 */
package app.ui;

/**
 * A window that the server opens with a request (ServerEventPacket) and that answers it once.
 * NameplateGui queues these windows; the first in its queue takes the events routed to it.
 */
public class MenuWindow extends Widget {
    /** The request this window answers. */
    public final byte id;
    /**
     * A CLIENT_ONLY window without a listener sends no answer when it closes.
     */
    public final EventType kind;
    /** Told the answer in place of the server, for windows the client raised itself. */
    public PacketListener listener;
    /** While set, routed events are not taken and are answered with 0. */
    public boolean busy;

    public MenuWindow(byte id) {
        // Only this constructor builds the plain request content; the two-argument form leaves
        // request false and sets no content.
        this(id, EventType.MENU_WINDOW);
        this.showRequest();
    }

    public MenuWindow(byte id, EventType kind) {
        this.id = id;
        this.kind = kind;
    }

    /** Set for the request windows that the HUD takes (menu, list and panel), which join NameplateGui's queue once shown. */
    public boolean request;

    /**
     * The plain window of a menu, list or panel request: the request's id, and a back button that
     * answers -1, as the back key does.
     */
    public void showRequest() {
        // Set first, because handleKey and onShow act only on request windows.
        this.request = true;
        this.setName("messagebox");
        Button back = new Button(Strings4.get(53));
        // A click calls close, so the answer goes out and the window leaves the queue just as it
        // does for the key.
        back.setOnClick(() -> this.close((byte) -1));
        this.setContent(column(new Label(String.valueOf(this.id)), back));
        // Packing after the content is set gives the window the content's preferred size before
        // onShow centres it.
        this.pack();
    }

    /** A layout of the widgets one under another. */
    public static Layout column(Widget... widgets) {
        Layout layout = new Layout();
        // The same widgets go into both groups: in parallel horizontally so they share the width,
        // and in sequence vertically so they stack.
        layout.setHorizontalGroup(layout.parallel(widgets));
        layout.setVerticalGroup(layout.sequential(widgets));
        return layout;
    }

    /** The content, if any, fills the window, which takes its size. */
    @Override
    public int contentWidth() {
        // Without content, the size falls back to Widget's own computation.
        return this.content == null ? super.contentWidth() : this.content.getPreferredWidth();
    }

    @Override
    public int contentHeight() {
        return this.content == null ? super.contentHeight() : this.content.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        if (this.content != null) {
            // The content takes the window's whole rectangle; without content, nothing is laid
            // out.
            this.content.setPosition(this.x, this.y);
            this.content.setSize(this.width, this.height);
        }
    }

    /** Anchored windows follow their owner entity on screen (NameplateGui.placeWindow). */
    public boolean isAnchored() {
        return false;
    }

    /** A window that takes no routed event answers it with 0, as when none is open. */
    public void handleEvent(ServerEventPacket event) {
        // The answer uses the event's windowId, not this window's id.
        GameClient.gameHandle.sendAction(event.windowId, (byte) 0);
    }

    /** Closes the window without an answer, as the server asked. */
    public void dismiss() {
        // Unlike close, this sends nothing and tells no listener.
        this.leave();
    }

    /** Answers the request with result and closes the window. */
    public void close(byte result) {
        // The window leaves first, so it is off the queue before the listener or the server sees
        // the answer.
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
        // Key-up events return false and are not consumed.
        return event.isDown() && this.handleKey(event.keyCode);
    }

    public boolean handleKey(int key) {
        // Windows that are not requests ignore KEY_B and leave the key unconsumed.
        if (this.request && ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
            this.close((byte) -1);
            return true;
        }
        return false;
    }

    @Override
    public void scheduleTask(GuiContext gui) {
        super.scheduleTask(gui);
        // onShow runs after the superclass's scheduling on every schedule, and its queue check
        // keeps a repeated show from adding the window twice.
        this.onShow(gui);
    }

    /** Called when the window comes under a root: a request window joins the queue, centred, and takes the keys. */
    public void onShow(GuiContext gui) {
        NameplateGui windows = GameClient.nameplates;
        // indexOf with true compares by identity. When NameplateGui is null, nothing is queued,
        // centred or focused.
        if (this.request && windows != null && windows.pendingQueue.indexOf(this, true) < 0) {
            windows.pendingQueue.add(this);
            // Centring uses integer division: on an 800 by 600 screen, a 200 by 100 window goes to
            // (300, 250).
            this.setPosition(GameClient.clientHolder.getScreenWidth() / 2 - this.width / 2, GameClient.clientHolder.getScreenHeight() / 2 - this.height / 2);
            // Marks the window for a new layout at its new place.
            this.invalidate();
            // After the HUD's addWindow, which gives the keys back to the chat's input, as NameplateGui's own windows take them.
            ClientContext.renderer.post(() -> EventBus.focus(this));
        }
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
            // Removes by identity; a window that is not in the queue leaves the queue as it was.
            windows.pendingQueue.removeValue(this, true);
        }
        // The window is removed from its parent even when NameplateGui is absent.
        this.remove();
    }
}
