/*
 * Writes the inverse transpose of a renderable's world transform into the render context at the
 * given offset.
 */
package app.ui;

public final class TransformingSetter extends AbstractGlobalFilter {
    public final Tracker tracker = new Tracker();

    @Override
    public final void set(final RenderContext context, final int offset, final Renderable attribute, final BitSortedList style) {
        context.set(offset, this.tracker.set(attribute.worldTransform).inv().transpose());
    }
}
