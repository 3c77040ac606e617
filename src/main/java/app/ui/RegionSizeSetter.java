/*
 * parts[1] and parts[2] become the width and height; both must parse as ints and the target must
 * be a GlyphSpec, or apply throws.
 */
package app.ui;

/**
 * "size" of an atlas region: its width and height on the page.
 */
public final class RegionSizeSetter implements AtlasFieldSetter {
	public final String[] parts;

	public RegionSizeSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		GlyphSpec spec = (GlyphSpec) target;
		spec.width = Integer.parseInt(this.parts[1]);
		spec.height = Integer.parseInt(this.parts[2]);
	}
}
