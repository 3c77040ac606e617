/*
 * Declares one method, decode, that yields a Pixmap.
 */
package app.ui;

/**
 * Something that decodes an image anew on each call; ProxyBounds loads textures through it.
 */
public interface ImageSource {
    Pixmap decode();
}
