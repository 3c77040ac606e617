/*
 * Carries a widget tree's drawing state: its batch and default shader, a chain of tints, a stack
 * of clip rectangles, and the pointer position. pushClip narrows each new clip to the one below
 * it, and every push must be matched by a popClip. restoreTint steps back along the tint chain to
 * the parent.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

/**
 * The state keys of the three clocks that a PausableTimer keeps.
 */
public class BatchState implements ClipShape {
    public static final PathOptions FIRST = PathOptions.of("first");
    public static final PathOptions SECOND = PathOptions.of("second");
    public static final PathOptions THIRD = PathOptions.of("third");
    /** The state of a render view's batch while a paint submits the cut cells left over at a tiled region's edges. */
    public static final PathOptions PARTIAL = PathOptions.of("partial");

    /** Of a widget tree's drawing: the batch that it draws into; a widget that draws on its own ends it and begins it again. */
    public SpriteBatch spriteBatch;
    /** The tree's shader on that batch: the batch's default one. */
    public BatchShader shader;
    /** The tint that the tree's paints draw with; a label swaps in a derived tint while it draws. */
    public ColorTransform transform = new ColorTransform(this);
    /** The pointer, where a touch on the world last set it. */
    public final Vector2 cursor = new Vector2();

    /**
     * This constructor leaves the batch and the shader null; only the other constructor sets them.
     */
    public BatchState() {
    }

    public BatchState(SpriteBatch spriteBatch) {
        this.spriteBatch = spriteBatch;
        // The shader wraps a null program, so enabling it puts back the batch's default shader.
        this.shader = new BatchShader(spriteBatch, null);
    }

    /** The clip rectangles entered and not left yet; each lies within the one below it. */
    public final java.util.ArrayDeque<Rectangle> clips = new java.util.ArrayDeque<>();

    /** Enters the part of the current clip that the rectangle covers. */
    public void pushClip(int x, int y, int width, int height) {
        Rectangle clip = new Rectangle(x, y, width, height);
        Rectangle current = this.clips.peek();
        // intersectRectangles writes the overlap into clip, and a copy of clip is passed as the
        // second rectangle because clip is also the output. With no overlap, the clip becomes
        // zero-size at x, y. For example, a 10x10 clip at 100,100 inside a 50x50 clip at 0,0
        // becomes 0x0 at 100,100.
        if (current != null && !Intersector.intersectRectangles(current, new Rectangle(clip), clip)) {
            clip.set(x, y, 0.0F, 0.0F);
        }
        this.clips.push(clip);
    }

    /** Whether the current clip leaves nothing to draw. */
    public boolean isClipped() {
        Rectangle current = this.clips.peek();
        // An empty stack counts as not clipped; only a zero or negative width or height does.
        return current != null && (current.width <= 0.0F || current.height <= 0.0F);
    }

    /** Leaves the clip entered last. */
    public void popClip() {
        // ArrayDeque.pop throws NoSuchElementException on an empty stack, so a pop without a
        // matching push fails.
        this.clips.pop();
    }

    /** Puts back the tint that the current one was derived from. */
    public void restoreTint() {
        // The root tint has no parent, so restoring at the root keeps it in place.
        if (this.transform.parent != null) {
            this.transform = this.transform.parent;
        }
    }

    /** A texture of the given width and 64 pixels high that a widget fills and draws through the client's renderer. */
    public FutureHandle obtainFrame(int width) {
        // Each call makes a new handle, and nothing here keeps or reuses it.
        return new FutureHandle(GameClient.clientHolder.renderer, width, 64);
    }
}
