/*
 * Holds a list of point lights. A copy adds every light from the source, and ordering compares
 * only the registered type ids.
 */
package app.ui;

public final class PointLightsAttribute extends Attribute {
	public final static long TYPE_POINT_LIGHTS = register("pointLights");

	public final ActorList lights = new ActorList(1);

	public PointLightsAttribute() {
		super(TYPE_POINT_LIGHTS);
	}

	public PointLightsAttribute(final PointLightsAttribute copyFrom) {
		this();
		this.lights.addAll(copyFrom.lights);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();

		for (final Object light : lights) {
			final StyleKey l = (StyleKey) light;
			// Each step multiplies by 1231, so list order affects the hash; null entries add 0.
			result = result * 1231 + (l == null ? 0 : l.hashCode());
		}

		return result;
	}

	@Override
	public Attribute copy() {
		return new PointLightsAttribute(this);
	}

	@Override
	public int compareTo(final Object o) {
		return ((Attribute) o).type == type ? 0 : (type < ((Attribute) o).type ? -1 : 1);
	}
}
