package app.ui;

/**
 * Abstract render node. Extends {@link RenderCommand} with an empty UI drawing hook;
 * subclasses do their drawing in {@link #render}.
 */
public abstract class RenderNode extends RenderCommand {
    /**
     * Renders this node.
     */
    public abstract void render(final RenderQueue queue, final BitSortedList camera, final OrbitCamera viewport,
                                final float alpha, final float delta, final float factor);

    /**
     * No-op: this node does not take part in 2D UI drawing.
     *
     * @param ui   the UI renderer (unused)
     * @param x    unused
     * @param y    unused
     * @param size unused
     */
    @Override
    public final void drawAt(Renderer ui, int x, int y, int size) {
    }
}
