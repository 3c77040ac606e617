/*
 * Sprite renderer contract for drawing with position, origin, size, scale and rotation.
 */
package app.ui;

public interface SpriteDrawer extends SpriteRenderer {
    void drawSprite(Renderer target, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
}
