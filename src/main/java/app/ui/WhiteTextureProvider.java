/*
 * Produces a new one-by-one RGBA8888 image filled with Color.WHITE on each call.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class WhiteTextureProvider extends ImageLoader {
    @Override
    public final Pixmap createTexture() {
        Pixmap image;
        (image = new Pixmap(1, 1, Pixmap.Format.RGBA8888)).setColor(Color.WHITE);
        image.fill();
        return image;
    }
}
