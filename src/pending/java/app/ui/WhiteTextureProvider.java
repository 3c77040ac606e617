package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class WhiteTextureProvider extends ImageLoader {
    @Override
    public final PixelImage createTexture() {
        PixelImage image;
        (image = new PixelImage(1, 1, Pixmap.Format.RGBA8888)).fill(Color.WHITE);
        image.finish();
        return image;
    }
}
