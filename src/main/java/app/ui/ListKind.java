/*
 * Interns one ListKind per byte code in a 256-slot registry, so equal codes always give the same
 * object.
 */
package app.ui;

/**
 * The kind of list an EntryListPacket brings, as the server names it by a byte code. One instance
 * stands for each code, so kinds compare by identity; no file of the first commit names the codes.
 */
public final class ListKind {
    public static final Registry REGISTRY = new Registry();
    public final byte code;

    private ListKind(byte code) {
        this.code = code;
    }

    /** The kinds by code, each made when its code first comes. */
    public static final class Registry {
        private final ListKind[] kinds = new ListKind[256];

        /**
         * Synchronized so that two threads asking for a new code at the same moment still share a
         * single instance.
         */
        public synchronized Object byId(byte code) {
            // The mask maps a signed byte onto 0 to 255; for example, code -1 lands in slot 255.
            ListKind kind = this.kinds[code & 0xFF];
            if (kind == null) {
                kind = this.kinds[code & 0xFF] = new ListKind(code);
            }
            return kind;
        }
    }
}
