/*
 * Applies an atlas "orig" line to a GlyphSpec: parts[1] becomes the original width and parts[2]
 * the original height.
 */
package app.ui;

/**
 * "orig" of an atlas region: the size of the image before whitespace was stripped.
 */
public final class OriginalSizeSetter implements AtlasFieldSetter {
	public final String[] parts;

	public OriginalSizeSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		GlyphSpec spec = (GlyphSpec) target;
		// A field that is not a number throws NumberFormatException, and a target that is not a
		// GlyphSpec throws ClassCastException.
		spec.originalWidth = Integer.parseInt(this.parts[1]);
		spec.originalHeight = Integer.parseInt(this.parts[2]);
	}
}
