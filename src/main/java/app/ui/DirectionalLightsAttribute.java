/*
 * A lights attribute that copies into a fresh list and, when sorted against other attributes,
 * orders by its registered type only.
 */
package app.ui;

/**
 * Attribute holding a list of directional lights (PairKey: colour and direction) under the
 * "directionalLights" key, beside PointLightsAttribute's point lights.
 */
public final class DirectionalLightsAttribute extends Attribute {
	public final static long TYPE_DIRECTIONAL_LIGHTS = register("directionalLights");

	public final ActorList lights = new ActorList(1);

	public DirectionalLightsAttribute() {
		super(TYPE_DIRECTIONAL_LIGHTS);
	}

	/**
	 * The copy gets its own list filled from the source's, so adding to or removing from one list
	 * leaves the other as it was.
	 */
	public DirectionalLightsAttribute(final DirectionalLightsAttribute copyFrom) {
		this();
		this.lights.addAll(copyFrom.lights);
	}

	@Override
	public Attribute copy() {
		return new DirectionalLightsAttribute(this);
	}

	@Override
	public int compareTo(final Object o) {
		// Lights are ignored, so two of these always compare equal; types 4 and 8 give -1.
		return ((Attribute) o).type == type ? 0 : (type < ((Attribute) o).type ? -1 : 1);
	}
}
