/*
 * Parses parts[1] and parts[2] as the glyph's x and y offsets. A non-numeric part throws
 * NumberFormatException, and missing parts throw an index error.
 */
package app.ui;

/**
 * "offset" of an atlas region: how far its packed image sits from the original's corner.
 */
public final class OffsetSetter implements AtlasFieldSetter {
	public final String[] parts;

	public OffsetSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		GlyphSpec spec = (GlyphSpec) target;
		spec.offsetX = Integer.parseInt(this.parts[1]);
		spec.offsetY = Integer.parseInt(this.parts[2]);
	}
}
