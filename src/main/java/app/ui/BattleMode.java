/*
 * Maps a byte to a mode by ordinal: 0 gives DEFAULT, while 1 and any negative or larger code give
 * NORMAL.
 */
package app.ui;

/**
 * How the battle screen runs the battle: normally, or the screen's own default before a battle
 * sets one. The battle-state message sends it as its ordinal.
 */
public enum BattleMode {
    DEFAULT,
    NORMAL;

    public static BattleMode fromCode(byte code) {
        BattleMode[] modes = values();
        return code >= 0 && code < modes.length ? modes[code] : NORMAL;
    }
}
