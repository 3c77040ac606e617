/*
 * Image loader whose createTexture returns the shared PixelTexture.BLANK instance.
 */
package app.ui;

public final class DefaultStyleProvider extends ImageLoader {
    @Override
    public final Pixmap createTexture() {
        return PixelTexture.BLANK;
    }
}
