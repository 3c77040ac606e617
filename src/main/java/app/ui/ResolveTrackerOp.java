package app.ui;

public final class ResolveTrackerOp extends AbstractGlobalFilter
{
	public ResolveTrackerOp()
	{
	}

	@Override
	public final void set(RenderContext ee, int i, Renderable cg, BitSortedList cm)
	{
		// Load data
		TextureUnitBinder creatureInfo = ee.context.context;

		// Load value
		CubemapAttribute other = (CubemapAttribute) cm.findEntry(CubemapAttribute.STATE_KEY);

		// Assumes the binder is a ResourceProvider and the entry is a CubemapAttribute. A missing entry
		// throws at other.stateKey.
		int desc = ((ResourceProvider) creatureInfo).bind(other.stateKey);

		// Store data
		ee.set(i, desc);
	}
}
