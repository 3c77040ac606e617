/*
 * Creates textures from file paths resolved through the client's file handles, applying the
 * filter, wrap and mipmap settings held in its fields. The no-argument constructor uses linear
 * filtering, repeat wrapping and no mipmaps; fields are read on each load, so changing them
 * affects only later textures.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public final class TextureLoader5 implements TextureFactory {

	public TextureFilter minFilter;
	public TextureFilter magFilter;
	public TextureWrap wrapU;
	public TextureWrap wrapV;
	public boolean mipmaps;

	public TextureLoader5() {

		this.magFilter = this.minFilter = TextureFilter.Linear;
		this.wrapV = this.wrapU = TextureWrap.Repeat;
		this.mipmaps = false;
	}

	public TextureLoader5(TextureFilter min, TextureFilter mag, TextureWrap u, TextureWrap v, boolean mip) {
		this.minFilter = min;
		this.magFilter = mag;
		this.wrapU = u;
		this.wrapV = v;
		this.mipmaps = mip;
	}

	@Override
	public Texture loadTexture(String file) {
		Texture image = new Texture(ClientContext.files.resolve(file), this.mipmaps);
		image.setFilter(this.minFilter, this.magFilter);
		image.setWrap(this.wrapU, this.wrapV);

		return image;
	}
}
