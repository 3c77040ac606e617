/*
 * Holds one shared table, created at class load, that maps effect ids to effect definitions.
 */
package app.ui;

/**
 * The game's definition tables that timed effects are looked up in, by id.
 */
public final class GameData {
    public static final GameData instance = new GameData();
    /** EffectDefinitions by effect id. */
    public final IntMap effects = new IntMap();
}
