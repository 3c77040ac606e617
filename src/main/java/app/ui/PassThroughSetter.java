/*
 * Writes a renderable's world transform unchanged into the render context at the given offset.
 */
package app.ui;

public final class PassThroughSetter extends AbstractGlobalFilter {
    @Override
    public final void set(final RenderContext context, final int offset, final Renderable attribute, final BitSortedList style) {
        context.set(offset, attribute.worldTransform);
    }
}
