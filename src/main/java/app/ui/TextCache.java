/*
 * Holds a renderer and the cached layout values as public fields. clear resets only the text and
 * the size, leaving wrapWidth and align as they were.
 */
package app.ui;

/**
 * Text laid out once by a TextRenderer: the text, the width it wraps at, its alignment and the
 * size it takes, so each frame draws it without measuring again.
 */
public final class TextCache {
    public final TextRenderer renderer;
    public CharSequence text = "";
    public int wrapWidth;
    public TextAlign align = TextAlign.LEFT;
    public int width;
    public int height;

    public TextCache(final TextRenderer renderer) {
        this.renderer = renderer;
    }

    public void clear() {
        this.text = "";
        this.width = 0;
        this.height = 0;
    }
}
