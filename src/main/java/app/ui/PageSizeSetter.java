/*
 * Validates a "size" line: parts[1] and parts[2] must be integers.
 */
package app.ui;

/**
 * "size" of an atlas page. The page takes its size from its image, so the numbers are only
 * checked.
 */
public final class PageSizeSetter implements AtlasFieldSetter {
	public final String[] parts;

	public PageSizeSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		// A bad number throws NumberFormatException; the parsed values and the target are never
		// used.
		Integer.parseInt(this.parts[1]);
		Integer.parseInt(this.parts[2]);
	}
}
