/*
 * Two static flag rules: which flag types the client reads, and a level cap taken from the current
 * session.
 */
package app.ui;

/**
 * Which flags the client may read, and the level a flag type's count gives.
 */
public final class FlagRules {
    /** The client keeps the flags of types 0 to 4 and 10; any other type is not client aware. */
    public static boolean isClientAware(byte flagType, short flagId) {
        // Types 3 and 10 pass, while types 5 and -1 do not.
        return flagType >= 0 && flagType <= 4 || flagType == 10;
    }

    /** The level cap for count flags held, from the table that the server sends the session; 100 without a session. */
    public static byte computeLevel(byte flagType, byte count, FlagState state) {
        // gameHandle is read once into a local, so the null check and the call use the same
        // session.
        GameSession session = GameClient.gameHandle;
        return session == null ? 100 : session.bagState.getLevelCap(count);
    }
}
