/*
 * Adds one public sprite field to TouchNode, set from outside.
 */
package app.ui;

/**
 * A node of the touch layer that shows a sprite of its own, such as a health bar; a layout value
 * (CurrentHealthFunction) reads the sprite.
 */
public class SpriteNode extends TouchNode {
    public CursorData sprite;
}
