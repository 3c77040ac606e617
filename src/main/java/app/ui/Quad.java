/*
 * Static rectangle shared by all callers: setRect fills it and submit passes it to a batch, so
 * setRect must come first each time.
 */
package app.ui;

/**
 * The rectangle that a paint sets and then submits to a render view's batch, one cell at a time.
 */
public final class Quad {
    public static int x, y, width, height;

    public static void setRect(int x, int y, int width, int height) {
        Quad.x = x;
        Quad.y = y;
        Quad.width = width;
        Quad.height = height;
    }

    public static void submit(RenderView.Batch batch) {
        batch.draw(x, y, width, height);
    }
}
