/*
 * Maps the server's one-byte answer codes to answers. BY_CODE is filled once, when the enum
 * initialises, so a code received later finds its answer there.
 */
package app.ui;

/**
 * The server's answer to a ladder signup (SelectionPacket), by the byte code it sends: CONFIRMED
 * takes the signup; any other answer refuses it with its text (messageId), and WITH_CONDITION
 * names the condition that failed. The codes and text ids are guesses; no file of the first commit
 * gives them.
 */
public enum SelectionMode {
    CONFIRMED(0, 5504),
    WITH_CONDITION(1, 5505);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    static {
        for (SelectionMode mode : values()) {
            BY_CODE.put(mode.code, mode);
        }
    }

    public final byte code;
    public final int messageId;

    SelectionMode(int code, int messageId) {
        this.code = (byte) code;
        this.messageId = messageId;
    }
}
