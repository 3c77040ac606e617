package app.ui;

public final class NodeSetter extends AbstractGlobalFilter
{
	@Override
	public final void set(RenderContext context, int index, ParameterKey key, BitSortedList attributes)
	{
		// attributes must hold a BreedingContext entry; its x, y, z and w are written to slot
		// index.
		BreedingContext entry = (BreedingContext) attributes.findEntry(BreedingContext.TYPE);
		context.set(index, entry.x, entry.y, entry.z, entry.w);
	}
}
