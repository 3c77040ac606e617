/*
 * Enumerates battle side kinds and maps a wire byte to one. fromCode gives NULL for any code
 * outside 0 to 6, for example -1 or 7.
 */
package app.ui;

/**
 * What stands on one side of a battle, as the server tags it; MatchState reads each kind by its
 * ordinal. defaultSpeeds holds a music track per trainer category, -1 where none is known.
 */
public enum GameMode {
    PLAYER,
    WILD,
    TRAINER,
    CUSTOM_TRAINER,
    COOPERATIVE_PLAYERS,
    GROUP,
    NULL;

    public static final GameMode[] VALUES = values();
    public final short[] defaultSpeeds = {-1};

    public static GameMode fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : NULL;
    }
}
