package app.ui;

/**
 * One tile of a LevelData grid; no member of it is read.
 */
public class LevelTile {
}
