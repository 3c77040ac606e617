/*
 * Gives each kind a byte code: 0 and 1 for the sent kinds, -1 and -2 for the client-only ones.
 */
package app.ui;

/**
 * What the server's tile data answer held, by the code byte it starts with: a reset that stops the
 * client, or a chunked payload. INITIAL stands before any answer and UNKNOWN for a code the client
 * does not know; neither is sent.
 */
public enum ChunkKind {
    RESET(0),
    CHUNKED(1),
    INITIAL(-1),
    UNKNOWN(-2);

    /**
     * values() copies its array on every call; VALUES is built once for reuse.
     */
    public static final ChunkKind[] VALUES = values();
    public final byte code;

    private ChunkKind(int code) {
        this.code = (byte) code;
    }
}
