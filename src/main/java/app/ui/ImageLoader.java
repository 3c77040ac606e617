/*
 * Subclasses supply createTexture, the one step that yields the pixmap.
 */
package app.ui;

/**
 * Builds one image on demand, from a pack entry, a buffer or a file; the caller owns the pixmap.
 */
public abstract class ImageLoader {
    public abstract Pixmap createTexture();
}
