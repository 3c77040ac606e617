/*
 * Trade reply results, each pairing a wire byte with a text id, plus a map for looking results up
 * by byte.
 */
package app.ui;

/**
 * The result a trade reply (TradeReply) carries: code is the byte the server sends and messageId
 * the text shown for it. WITH_REQUEST answers a request by its id. The codes and text ids are
 * guesses; no file of the first commit gives them.
 */
public enum ResultCode {
    WITH_REQUEST(0, 2149),
    UNKNOWN(-1, 2151);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    static {
        for (ResultCode result : values()) {
            if (result != UNKNOWN) {
                BY_CODE.put(result.code, result);
            }
        }
    }

    public final byte code;
    public final int messageId;

    ResultCode(int code, int messageId) {
        // Narrowed to a byte; -1 stays -1 as a byte.
        this.code = (byte) code;
        this.messageId = messageId;
    }
}
