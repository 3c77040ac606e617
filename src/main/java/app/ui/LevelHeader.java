package app.ui;

/**
 * The header of a LevelData; no member of it is read.
 */
public class LevelHeader {
}
