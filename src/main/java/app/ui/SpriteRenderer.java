/*
 * Defines a callback that draws a sprite into a Renderer over a given rectangle.
 */
package app.ui;

public interface SpriteRenderer {
   void drawSprite(Renderer buffer, float x, float y, float width, float height);
}
