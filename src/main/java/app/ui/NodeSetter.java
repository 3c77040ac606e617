/*
 * Copies the u and v start and size of the attributes' BreedingContext entry into slot index of
 * the render context.
 */
package app.ui;

public final class NodeSetter extends AbstractGlobalFilter
{
	@Override
	public final void set(RenderContext context, int index, Renderable key, BitSortedList attributes)
	{
		BreedingContext entry = (BreedingContext) attributes.findEntry(BreedingContext.KEY);
		context.set(index, entry.uStart, entry.vStart, entry.uSize, entry.vSize);
	}
}
