/*
 * Interns one instance per byte code in a 256-slot table, filled lazily under a lock, so that ==
 * compares kinds.
 */
package app.ui;

/**
 * A kind the server names by a byte code: how an item is shown, or which cached value a status
 * update is for. One instance stands for each code, so kinds compare by identity; DEFAULT is code 0.
 */
public final class ViewModel {
    private static final ViewModel[] BY_CODE = new ViewModel[256];
    /**
     * BY_CODE is declared first, so the table already exists here, and DEFAULT is the very
     * instance that fromCode((byte) 0) returns later.
     */
    public static final ViewModel DEFAULT = fromCode((byte) 0);
    public final byte code;

    private ViewModel(byte code) {
        this.code = code;
    }

    public static ViewModel fromCode(byte code) {
        // The lock keeps two threads from making two instances for one code.
        synchronized (BY_CODE) {
            // Masking with 0xFF maps negative bytes to slots 128 to 255; byte -1 goes to slot 255.
            ViewModel kind = BY_CODE[code & 0xFF];
            if (kind == null) {
                kind = BY_CODE[code & 0xFF] = new ViewModel(code);
            }
            return kind;
        }
    }
}
