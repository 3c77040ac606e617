/*
 * Wraps libGDX font data for two jobs. Measuring needs only the parsed font file. Drawing also
 * needs a BitmapFont with its textures and the shared static batch. Every draw goes through begin,
 * which skips drawing when batch is null and creates the BitmapFont on first use. A TextCache
 * carries the measured text, size and alignment from cacheText or cacheMultiLineText to
 * drawFromCache.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.utils.Align;

/**
 * A bitmap font: it measures text from the glyphs of its font file, and draws it into the batch of
 * the frame being drawn. Lines run from the top down.
 */
public final class TextRenderer implements Font {
    /** The batch that the widgets of the current frame draw into, or null outside a frame. */
    public static Batch batch;
    /**
     * Created on the first getDefault call and then shared by every caller.
     */
    private static TextRenderer defaultFont;

    public final FileHandle file;
    public final BitmapFontData data;
    // The glyph textures load on the first draw, when there is a GL context.
    public BitmapFont font;

    public TextRenderer(final FileHandle file) {
        this.file = file;
        // Parsing with flip true gives y-down coordinates and loads no texture, so measuring works
        // before a GL context exists.
        this.data = new BitmapFontData(file, true);
    }

    /** The font that ships with libGDX, used where a theme names none. */
    public static synchronized TextRenderer getDefault() {
        if (defaultFont == null) {
            // The empty braces make an anonymous subclass, which is how this code reaches
            // FileHandle's protected constructor that takes a path and a type.
            defaultFont = new TextRenderer(new FileHandle("com/badlogic/gdx/utils/lsans-15.fnt", FileType.Classpath) {
            });
        }
        return defaultFont;
    }

    public TextRenderer getFont() {
        return this;
    }

    public TextCache createCache() {
        return new TextCache(this);
    }

    public boolean isMarkupEnabled() {
        return this.data.markupEnabled;
    }

    public float getLineHeightF() {
        // abs keeps the height positive, whatever sign the parsed data holds.
        return Math.abs(this.data.lineHeight);
    }

    public int getLineHeight() {
        // Rounds up, so a line height of 17.2 gives 18.
        return (int) Math.ceil(this.getLineHeightF());
    }

    /** From the top of a line to its baseline. */
    public int getBaseLine() {
        // The magnitudes are summed and then truncated: ascent 3.5 plus capHeight 11 gives 14.
        return (int) (Math.abs(this.data.ascent) + Math.abs(this.data.capHeight));
    }

    /** The width of one line of text. */
    public int computeTextWidth(final CharSequence text) {
        return this.computeTextWidth(text, 0, text.length());
    }

    public int computeTextWidth(final CharSequence text, final int start, final int end) {
        float width = 0;
        Glyph last = null;
        for (int i = start; i < end; i++) {
            // A char with no glyph uses missingGlyph. If that is null too, the char adds nothing,
            // and kerning carries on from the last glyph that was counted.
            Glyph glyph = this.data.getGlyph(text.charAt(i));
            if (glyph == null) {
                glyph = this.data.missingGlyph;
            }
            if (glyph != null) {
                if (last != null) {
                    // Kerning is looked up on the previous glyph against the current char, so it
                    // applies only between two counted glyphs.
                    width += last.getKerning(text.charAt(i));
                }
                width += glyph.xadvance;
                last = glyph;
            }
        }
        // Scaling and rounding happen once, on the whole sum: advances 8 and 9 with kerning -1 and
        // scaleX 1.5 give ceil(24.0) = 24. An empty range gives 0.
        return (int) Math.ceil(width * this.data.scaleX);
    }

    /** The width of the widest line. */
    public int computeMultiLineTextWidth(final CharSequence text) {
        int width = 0;
        int start = 0;
        // Running up to i == length closes the last line: "ab\ncde" measures "ab" at i = 2 and
        // "cde" at i = 6. A trailing newline adds an empty line of width 0.
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                width = Math.max(width, this.computeTextWidth(text, start, i));
                start = i + 1;
            }
        }
        return width;
    }

    /** Lays text out into the cache, wrapping its lines at width; the cache holds the size taken. */
    public TextCache cacheMultiLineText(final TextCache cache, final CharSequence text, final int width,
            final TextAlign align, final String truncate) {
        cache.text = text;
        cache.wrapWidth = width;
        cache.align = align;
        // The width is that of the widest newline-separated line, and the height counts lines by
        // their newlines.
        cache.width = this.computeMultiLineTextWidth(text);
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        // Empty text still counts as one line. "a\nb" at a line height of 15.5 gives ceil(31.0) =
        // 31.
        cache.height = (int) Math.ceil(lines * this.getLineHeightF());
        return cache;
    }

    /** Lays the characters start to start + length of text out into the cache on one line. */
    public TextCache cacheText(final TextCache cache, final CharSequence text, final int start, final int length) {
        // start + length is exclusive, and a range past the end of the text throws from
        // subSequence.
        cache.text = text.subSequence(start, start + length);
        // A wrapWidth of 0 makes drawFromCache use the measured width as its target.
        cache.wrapWidth = 0;
        cache.align = TextAlign.LEFT;
        cache.width = this.computeTextWidth(cache.text);
        cache.height = this.getLineHeight();
        return cache;
    }

    public void drawText(final TimedStateTable state, final int x, final int y, final CharSequence text, final int start, final int length) {
        if (this.begin()) {
            // Draws the chars from start to start + length, left-aligned and without wrapping.
            this.font.draw(batch, text, x, y, start, start + length, 0, Align.left, false);
        }
    }

    public void drawText(final TimedStateTable state, final int x, final int y, final CharSequence text) {
        if (this.begin()) {
            this.font.draw(batch, text, x, y);
        }
    }

    public void drawMultiLineText(final TimedStateTable state, final int x, final int y, final CharSequence text,
            final int width, final TextAlign align) {
        if (this.begin()) {
            // width serves as the target width for alignment only; wrapping is off, so long lines
            // are not broken.
            this.font.draw(batch, text, x, y, width, toAlign(align), false);
        }
    }

    public void drawFromCache(final TextCache cache, final TimedStateTable state, final int x, final int y) {
        if (this.begin()) {
            // The target is the larger of the measured width and the wrap width, so width 120 with
            // wrapWidth 100 gives 120, with wrapping on.
            this.font.draw(batch, cache.text, x, y, Math.max(cache.width, cache.wrapWidth), toAlign(cache.align), true);
        }
    }

    /** Whether a frame is being drawn; loads the glyph textures the first time. */
    private boolean begin() {
        if (batch == null) {
            return false;
        }
        if (this.font == null) {
            // Uses flip true again, matching the parsed data, so drawing and measuring agree on
            // direction.
            this.font = new BitmapFont(this.file, true);
        }
        return true;
    }

    private static int toAlign(final TextAlign align) {
        // Anything other than CENTER or RIGHT, null included, draws left-aligned.
        return align == TextAlign.CENTER ? Align.center : align == TextAlign.RIGHT ? Align.right : Align.left;
    }
}
