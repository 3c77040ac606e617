/*
 * Sets a glyph spec's left and top from the second and third parts of a split atlas line.
 */
package app.ui;

/**
 * "xy" of an atlas region: its left and top edge on the page.
 */
public final class XySetter implements AtlasFieldSetter {
	public final String[] parts;

	public XySetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		GlyphSpec spec = (GlyphSpec) target;
		// parts[0] is skipped. For the parts "xy", "12", "34", left becomes 12 and top 34, and a
		// part that isn't a whole number throws NumberFormatException.
		spec.left = Integer.parseInt(this.parts[1]);
		spec.top = Integer.parseInt(this.parts[2]);
	}
}
