package app.ui;

public enum TransitionType {
    /** Fade in from black. */
    FADEIN_BLACK(0),
    /** Fade out to black. */
    FADEOUT_BLACK(1),
    /** Fade in from white. */
    FADEIN_WHITE(2),
    /** Fade out to white. */
    FADEOUT_WHITE(3),
    /** Marker for unknown/unset type. */
    UNKNOWN(4),
    /**
     * Codes jump from 4 to 10, so look up by code through BY_CODE, never by ordinal.
     */
    ALARM(10);

    public final byte code;

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    static {
        for (TransitionType t : TransitionType.values()) {
            BY_CODE.put(t.code, t);
        }
    }

    TransitionType(int code) {
        // The code is stored as a byte; values above 127 would wrap negative.
        this.code = (byte) code;
    }
}
