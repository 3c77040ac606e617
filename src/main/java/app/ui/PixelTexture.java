package app.ui;

/**
 * A 1x1 {@link Pixmap}.
 *
 * <p>The {@link #BLANK} instance is a shared 1x1 RGBA8888 pixmap.
 */
public final class PixelTexture extends Pixmap {

    /**
     * Shared 1x1 RGBA8888 pixmap.
     */
    public static final PixelTexture BLANK = new PixelTexture(Pixmap.Format.RGBA8888);

    public static final DefaultStyleProvider PLACEHOLDER = new DefaultStyleProvider();
    
    public PixelTexture(Pixmap.Format format) {
        super(1, 1, format);
    }

    @Override
    public void dispose() {
    }
}
