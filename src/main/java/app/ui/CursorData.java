package app.ui;

/**
 * The sprite that a touch node (SpriteNode) shows.
 */
public class CursorData {
}
