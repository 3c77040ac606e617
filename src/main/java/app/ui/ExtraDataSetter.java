/*
 * Copies the u and v start and size of a list's BreedingContext entry into the render context at
 * the given index.
 */
package app.ui;

public final class ExtraDataSetter extends AbstractGlobalFilter {

	public ExtraDataSetter() {
	}

	@Override
	public final void set( RenderContext context, int index, Renderable key, BitSortedList entries ) {
		// The cast throws if the entry stored under this key is another type, and a null result
		// throws on the field read below.
		BreedingContext breeding = (BreedingContext) entries.findEntry(BreedingContext.ENTRY_KEY);
		context.set(index, breeding.uStart, breeding.vStart, breeding.uSize, breeding.vSize);
	}
}
