/*
 * Draws a slice of a string, length characters from start, in the owner's font and colour. It
 * draws either from a prebuilt text cache or straight from the text on each call. The constructor
 * measures the label, and render tints the batch transform before delegating to drawLabel, which
 * picks the cached or direct path.
 */
package app.ui;

public final class CachedTextLabel extends NodeBase {

    public final LabelStyle owner;
    public final String text;
    public final int start;
    public final int length;
    public TextCache cachedText;

    public CachedTextLabel(Context x, LabelStyle owner, String text, int start, int length, boolean cache) {
        super(x);

        TextRenderer font = owner.font;
        this.owner = owner;
        this.text = text;
        this.start = start;
        this.length = length;
        if (cache) {
            if (cachedText == null) {
                cachedText = font.getFont().createCache();
            } else {
                cachedText.clear();
            }

            // Width and height come from the cached layout when a cache is built.
            TextCache cacheResult = font.cacheText(cachedText, text, start, length);
            height = cacheResult.height;
            width = cacheResult.width;
        } else {
            // Without a cache only the line height is known here, so the width is measured below.
            height = font.getLineHeight();
        }

        // Measured width is used only when no cache exists, since a cache already supplied it.
        if (cachedText == null) {
            width = font.computeTextWidth(text, start, length);
        }
    }


    @Override
    public final void render(PairedSource rs) {
        LabelStyle sl = this.owner;
        // A null colour skips tinting and draws with the batch's current transform.
        ColorValue colorTransform = highlighted ? sl.highlightColor : sl.color;
        if (colorTransform != null) {
            ClipShape clip = rs.shape;
            float sr = colorTransform.red(), sg = colorTransform.green(), sb = colorTransform.blue(), sa = colorTransform.alpha();
            BatchState clipCrop = (BatchState) clip;
            ColorTransform crop = clipCrop.transform;
            // The tinted copy is created once per base transform and reused on later renders.
            if (crop.tinted == null) {
                crop.tinted = new ColorTransform(crop);
            }

            ColorTransform copy = crop.tinted;
            // Channels multiply: a base alpha of 0.5 with a style alpha of 0.8 draws at 0.4.
            copy.r = crop.r * sr;
            copy.g = crop.g * sg;
            copy.b = crop.b * sb;
            copy.a = crop.a * sa;
            // The batch draws with the tinted copy until restoreTint is called after drawLabel.
            clipCrop.transform = copy;

            drawLabel(rs);

            ((BatchState) rs.shape).restoreTint();
        } else {
            drawLabel(rs);
        }
    }

    @Override
    public final void releaseCache() {
        if (cachedText != null) {
            cachedText.clear();
            cachedText = null;
        }
    }

    public final void drawLabel(PairedSource rs) {
        TimedStateTable palette = highlighted ? rs.second : rs.first;
        if (cachedText != null) {
            TextRenderer font = owner.font;
            // Both paths offset by rs.width and rs.height, and lower y by the font baseline.
            font.drawFromCache(cachedText, palette, x + rs.width, y + rs.height - font.getBaseLine());
        } else {
            TextRenderer font = owner.font;
            font.drawText(palette, x + rs.width, y + rs.height - font.getBaseLine(), text, start, length);
        }
    }
}
