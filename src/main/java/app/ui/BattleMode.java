package app.ui;

/**
 * How the battle screen runs the battle: normally, or the screen's own default before a battle
 * sets one.
 */
public enum BattleMode {
    DEFAULT,
    NORMAL
}
