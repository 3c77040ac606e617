/*
 * Looks up the BreedingContext in the bindings and sends its u/v start and size to the render
 * context under the given opcode.
 */
package app.ui;

public final class StateSetter extends AbstractGlobalFilter {

	@Override
	public final void set(RenderContext stream, int opcode, Renderable cmd, BitSortedList bindings) {
		BreedingContext s = (BreedingContext)bindings.findEntry(BreedingContext.CONTEXT_KEY);
		stream.set(opcode, s.uStart, s.vStart, s.uSize, s.vSize);
	}
}
