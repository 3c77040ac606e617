package app.ui;

/**
 * Identifies the type of service.
 */
public enum ServiceType {

    TRADE(0x00),

    MAIL(0x01),

    AUCTION(0x02),

    NPC(0x03),

    ACCOUNT_PC(0x04);

    /** Raw byte code of this service type. */
    public final byte code;

    /** Cached copy of the enum values. */
    public static ServiceType[] cachedValues;

    ServiceType(int code) {
        // Each code equals the constant's ordinal, from 0 to 4.
        this.code = (byte) code;
    }
}
