/*
 * Looks up the breeding context entry in the sorted list and passes its u and v start and size to
 * the render context for slot i.
 */
package app.ui;

public final class BreedingAttributeSetter extends AbstractGlobalFilter {
    @Override
    public final void set(RenderContext renderContext, int i, Renderable parameterKey, BitSortedList bitSortedList) {
        BreedingContext breedingContext = (BreedingContext) bitSortedList.findEntry(BreedingContext.KEY);
        renderContext.set(i, breedingContext.uStart, breedingContext.vStart, breedingContext.uSize, breedingContext.vSize);
    }
}
