package app.ui;

/**
 * Something that draws itself into a given area of a renderer.
 */
public interface DrawableBase extends SpriteDrawer {
}
