/*
 * Applies an atlas page's filter line, in which parts[1] and parts[2] name TextureFilter constants
 * for minification and magnification.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * "filter" of an atlas page: the minification and magnification filters, by constant name.
 */
public final class FilterSetter implements AtlasFieldSetter {
	public final String[] parts;

	public FilterSetter(String[] parts) {
		this.parts = parts;
	}

	@Override
	public final void apply(Object target) {
		AtlasPage source = (AtlasPage) target;
		// valueOf throws IllegalArgumentException on an unknown constant name, and a line with
		// fewer than three parts fails on the index.
		source.minFilter = TextureFilter.valueOf(this.parts[1]);
		source.magFilter = TextureFilter.valueOf(this.parts[2]);
		// mipmap follows the min filter alone: MipMapLinearLinear sets it and Linear does not.
		source.mipmap = source.minFilter.isMipMap();
	}
}
