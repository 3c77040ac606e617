/*
 * Drawable command that reports whether it is visible and draws itself at an x, y, z position.
 */
package app.ui;

public abstract class RenderCommand {
    public abstract boolean isVisible();
    public abstract void drawAt(Renderer renderer, int x, int y, int z);
}
