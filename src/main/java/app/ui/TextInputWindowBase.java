/*
 * Adds to MenuWindow the state that an answer checks: whether it went, whether it is offline, and
 * whether the window was closed. The offline flag is fixed in the constructor from the event kind,
 * and dismiss sets closed. Nothing in this class sets sent.
 */
package app.ui;

/**
 * A window that answers the server's request with the text the player typed (TextInputWindow), as its
 * answer (DisconnectHandler) sees it: the answer goes once, nothing goes for a window that the
 * client raised itself, and a closed window is not drawn anew.
 */
public class TextInputWindowBase extends MenuWindow {
    /** Whether the answer went. */
    public boolean sent;
    public final Options options = new Options();

    public TextInputWindowBase(byte id, EventType kind) {
        super(id, kind);
        // TextInputWindow passes TEXT_INPUT, so its windows are never offline.
        this.options.offline = kind == EventType.CLIENT_ONLY;
    }

    public static final class Options {
        /** The client raised the window itself, so its answer goes to no server. */
        public boolean offline;
        /** The window was closed. */
        public boolean closed;
    }

    /** The answer went: the window is drawn anew. */
    public void refresh() {
        this.invalidate();
    }

    @Override
    public void dismiss() {
        // closed is set before the parent dismisses, so it is already true by the time the
        // parent's dismiss runs.
        this.options.closed = true;
        super.dismiss();
    }
}
