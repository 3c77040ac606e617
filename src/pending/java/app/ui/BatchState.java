package app.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The state keys of the three clocks that a PausableTimer keeps.
 */
public class BatchState implements ClipShape {
    public static final PathOptions FIRST = PathOptions.of("first");
    public static final PathOptions SECOND = PathOptions.of("second");
    public static final PathOptions THIRD = PathOptions.of("third");

    /** Of a widget tree's drawing: the batch that it draws into; a widget that draws on its own ends it and begins it again. */
    public SpriteBatch spriteBatch;
    /** The tree's shader on that batch: the batch's default one. */
    public BatchShader shader;
    /** The tint that the tree's paints draw with; a label swaps in a derived tint while it draws. */
    public ColorTransform transform = new ColorTransform(this);

    public BatchState() {
    }

    public BatchState(SpriteBatch spriteBatch) {
        this.spriteBatch = spriteBatch;
        this.shader = new BatchShader(spriteBatch, null);
    }
<<<<<<< HEAD

    /** A texture of the given width and 64 pixels high that a widget fills and draws through the client's renderer. */
    public FutureHandle obtainFrame(int width) {
        return new FutureHandle(GameClient.clientHolder.renderer, width, 64);
    }
||||||| 74016426
=======

    /** Puts back the tint that the current one was derived from. */
    public void restoreTint() {
        if (this.transform.parent != null) {
            this.transform = this.transform.parent;
        }
    }
>>>>>>> main
}
