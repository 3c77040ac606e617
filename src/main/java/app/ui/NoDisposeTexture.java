/*
 * libGDX Texture built from the data a TextureSource creates, with dispose made a no-op.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class NoDisposeTexture extends Texture {

	public NoDisposeTexture(TextureSource source) {
		super(source.createTexture());
	}

	// Does not release the texture
	@Override
	public final void dispose() {
	}

}
