/*
 * Holds the load settings for one atlas page and, once loaded, its texture. The loader reads these
 * fields and fills texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

/**
 * Texture source input parameters for atlas loading.
 */
public final class AtlasPage {
    /**
     * Source image file.
     */
    public FileHandle file;

    /**
     * Texture object created from the source.
     */
    public Texture texture;

    /**
     * Pixel format for the texture.
     */
    public Pixmap.Format format = Pixmap.Format.RGBA8888;

    /**
     * Enable mipmapping.
     */
    public boolean mipmap;

    /**
     * Minimum and magnification filters.
     */
    public TextureFilter minFilter = TextureFilter.Nearest;
    /**
     * Nearest sampling keeps texels sharp when the page is scaled. A mipmapped page also needs a
     * mipmap min filter before its mipmaps are sampled.
     */
    public TextureFilter magFilter = TextureFilter.Nearest;

    /**
     * Texture wrapping modes for X and Y axes.
     */
    public TextureWrap wrapS = TextureWrap.ClampToEdge;
    /**
     * The defaults are RGBA8888, no mipmaps, Nearest filters and ClampToEdge wraps. texture stays
     * null until TextureStore.load creates it, and a texture that is already set is reused.
     */
    public TextureWrap wrapT = TextureWrap.ClampToEdge;
}
