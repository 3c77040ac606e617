/*
 * Parses an atlas rotate value into a GlyphSpec, storing the angle in color and whether it equals
 * 90 in loop.
 */
package app.ui;

/**
 * "rotate" of an atlas region: true for 90 degrees, false for none, or the degrees themselves.
 */
public final class RotateSetter implements AtlasFieldSetter {
	public final String[] parts;

	public RotateSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		GlyphSpec spec = (GlyphSpec) target;
		String value = this.parts[1];
		// Only parts[1] is read. A value of "45" gives 45 and loop false, and any other
		// non-numeric value besides true or false throws NumberFormatException.
		spec.color = value.equals("true") ? 90 : value.equals("false") ? 0 : Integer.parseInt(value);
		spec.loop = spec.color == 90;
	}
}
