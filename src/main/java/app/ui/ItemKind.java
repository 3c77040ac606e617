/*
 * Maps item record codes to kinds; every code, known or not, resolves to some kind, because
 * fromCode falls back to STANDARD.
 */
package app.ui;

/**
 * The kind of an item as item records code it. Only the standard kind is known; disabled is true
 * for a kind whose items a use on every creature may still consume.
 */
public enum ItemKind {
    STANDARD(0, true);

    public final byte code;
    public final boolean disabled;

    ItemKind(int code, boolean disabled) {
        // The int code is narrowed to a byte so that it compares directly with the byte codes of
        // item records.
        this.code = (byte) code;
        this.disabled = disabled;
    }

    /**
     * An unknown code gives STANDARD.
     */
    public static ItemKind fromCode(byte code) {
        // With STANDARD the only constant, code 0 and every other code alike end at STANDARD.
        for (ItemKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        return STANDARD;
    }
}
