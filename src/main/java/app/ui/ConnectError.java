/*
 * Each constant pairs a server status byte with a message id; the static block then indexes every
 * constant except UNKNOWN by its byte, so an unlisted byte finds nothing.
 */
package app.ui;

import java.util.HashMap;

/**
 * The outcome of a connection or login attempt. The code is the status byte the server sends, key
 * the id of the message shown for it and text its short name.
 */
public enum ConnectError {
    SUCCESS(0, 911),
    REJECTED(1, 912),
    THROTTLED(2, 913),
    CONSENT_ERROR(3, 914),
    TIMEOUT(4, 915),
    CONNECT_FAILED(5, 916),
    CONNECTION_LOST(6, 917),
    RECONNECT_PENDING(7, 918),
    ERROR(8, 919),
    NONE(9, 920),
    UNKNOWN(-1, 921);

    /**
     * Keyed by Byte: a lookup with an int boxes to Integer and misses.
     */
    public static final HashMap<Byte, ConnectError> codes = new HashMap<>();
    public final byte code;
    public final int key;
    public final String text;

    private ConnectError(int code, int key) {
        this.code = (byte) code;
        this.key = key;
        // Derived from the constant's name, e.g. CONSENT_ERROR gives "consent error".
        this.text = name().toLowerCase().replace('_', ' ');
    }

    static {
        for (ConnectError error : values()) {
            if (error != UNKNOWN) {
                codes.put(error.code, error);
            }
        }
    }
}
