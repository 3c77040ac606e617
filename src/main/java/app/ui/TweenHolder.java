/*
 * Texture base whose settings default to linear filtering for both magnification and minification,
 * and repeat wrapping on both axes.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public class TweenHolder extends BaseTexture {

	public BaseTextureSettings tween;

	public TweenHolder() {
		tween = new BaseTextureSettings();
		tween.magFilter = TextureFilter.Linear;
		tween.minFilter = TextureFilter.Linear;
		tween.wrapV = TextureWrap.Repeat;
		tween.wrapU = TextureWrap.Repeat;
	}
}
