package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Hands out the blank pixel texture as the default style.
 */
public final class DefaultStyleProvider extends ImageLoader {
    @Override
    public final Pixmap createTexture() {
        return PixelTexture.BLANK;
    }
}
