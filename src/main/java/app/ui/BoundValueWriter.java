/*
 * Sends the shininess value taken from the filter list to the given unit of the render context.
 */
package app.ui;

public final class BoundValueWriter extends AbstractGlobalFilter {

	@Override
	public void set(RenderContext context, int unit, Renderable parameterKey, BitSortedList filters) {
		context.set(unit, ((ShininessAlphaAttribute) filters.findEntry(ShininessAlphaAttribute.SHININESS_KEY)).value);
	}

}
