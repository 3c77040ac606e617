package app.ui;

/**
 * Something that holds a sprite of its own (SurfaceBuilder keeps the sprite it cut from a file).
 */
public interface SpriteHolder {
}
