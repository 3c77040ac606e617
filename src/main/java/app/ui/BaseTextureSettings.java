/*
 * Holds texture sampling settings for a BaseTexture. Both filters start at Nearest and both wrap
 * axes start at ClampToEdge, while the pixel format, texture and callback start null and
 * premultiplied starts false.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Texture;

public final class BaseTextureSettings extends BaseTexture {

    public TextureFilter minFilter;
    public TextureFilter magFilter;
    public TextureWrap wrapU;
    public TextureWrap wrapV;
    public Pixmap.Format textureData = null;
    public boolean premultiplied = false;
    public Texture texture = null;
    public TextureSource2 callback = null;

    public BaseTextureSettings() {
        this.minFilter = TextureFilter.Nearest;
        this.magFilter = TextureFilter.Nearest;
        this.wrapU = TextureWrap.ClampToEdge;
        this.wrapV = TextureWrap.ClampToEdge;
    }
}
