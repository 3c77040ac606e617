package app.ui;

public final class CachedTextLabel extends NodeBase {

    public final LabelStyle owner;
    public final String text;
    public final int start;
    public final int length;
    public TextCache cachedText;

    public CachedTextLabel(Context x, LabelStyle owner, String text, int start, int length, boolean cache) {
        super(x);

        // With cache, width and height come from the cached metrics, truncated to int. Without
        // cache, height is the font's line height and width is measured below.
        FontRenderer font = (FontRenderer) owner.font;
        this.owner = owner;
        this.text = text;
        this.start = start;
        this.length = length;
        if (cache) {
            if (cachedText == null) {
                cachedText = font.getFont().createTextCache();
            } else {
                cachedText.release();
            }

            TextMetrics cacheResult = font.cacheText(cachedText, text, start, length);
            height = (int) cacheResult.height;
            width = (int) cacheResult.width;
        } else {
            height = font.getLineHeight();
        }

        // Runs only when nothing is cached, so the width from cached metrics is never overwritten.
        if (cachedText == null) {
            width = font.computeTextWidth(text, start, length);
        }
    }


    @Override
    public final void render(PairedSource rs) {
        LabelStyle sl = this.owner;
        // When highlighted, the highlight color is used. If the chosen color is null, the label
        // draws untinted.
        ColorValue colorTransform = highlighted ? sl.highlightColor : sl.color;
        if (colorTransform != null) {
            ClipShape clip = rs.shape;
            float sr = colorTransform.red(), sg = colorTransform.green(), sb = colorTransform.blue(), sa = colorTransform.alpha();
            SkinLoader clipCrop = (SkinLoader) clip;
            Tint crop = clipCrop.tint;
            // The derived tint is created once and reused on later renders.
            if (crop.derived == null) {
                crop.derived = new Tint(crop);
            }

            Tint copy = crop.derived;
            // Each channel is the shape's tint times the style color. For example, red 0.8 × 0.5 =
            // 0.4.
            copy.red = crop.red * sr;
            copy.green = crop.green * sg;
            copy.blue = crop.blue * sb;
            copy.alpha = crop.alpha * sa;
            // The product tint is active only while the label draws. restoreTint must follow
            // drawLabel.
            clipCrop.tint = copy;

            drawLabel(rs);

            ((SkinLoader) rs.shape).restoreTint();
        } else {
            drawLabel(rs);
        }
    }

    @Override
    public final void releaseCache() {
        if (cachedText != null) {
            cachedText.release();
            // Once released, drawLabel falls back to drawing the text directly. The width stays as
            // measured.
            cachedText = null;
        }
    }

    public final void drawLabel(PairedSource rs) {
        Palette palette = highlighted ? rs.second : rs.first;
        if (cachedText != null) {
            FontRenderer font = (FontRenderer) owner.font;
            // The position is offset by the source's width and height and raised by the font
            // baseline.
            font.drawFromCache(cachedText, palette, x + rs.width, y + rs.height - font.getBaseLine());
        } else {
            FontRenderer font = (FontRenderer) owner.font;
            font.drawText(palette, x + rs.width, y + rs.height - font.getBaseLine(), text, start, length);
        }
    }
}
