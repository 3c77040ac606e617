/*
 * Maps a byte code onto five levels through a cached array, so of() doesn't copy values() on every
 * call.
 */
package app.ui;

/**
 * How heated a contest round is, from cool to the hottest; the server sends it by ordinal.
 */
public enum HeatLevel {
    COOL,
    WARM,
    HOT,
    HOTTER,
    HOTTEST;

    public static final HeatLevel[] VALUES = values();

    /**
     * A value outside the scale is taken as cool.
     */
    public static HeatLevel of(byte code) {
        // 4 gives HOTTEST; 5 and -1 give COOL.
        return code >= 0 && code < VALUES.length ? VALUES[code] : COOL;
    }
}
