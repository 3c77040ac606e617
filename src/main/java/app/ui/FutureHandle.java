/*
 * Pairs a Frame spanning a whole new texture with a SpriteImage that draws that texture at its
 * full size, tinted white. The texture's data is built from a fresh RGBA8888 pixmap of the given
 * size. drawRegion forwards to the image, and destroy disposes the texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * A texture that a widget fills pixel by pixel and draws stretched over its area, as a colour
 * area draws its gradient: content is the whole texture, whose data keeps its pixmap so that the
 * widget can write the pixels and load them again. destroy frees the texture.
 */
public final class FutureHandle implements Destroyable {
    public final Frame content;
    public final SpriteImage image;

    public FutureHandle(Renderer renderer, int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // The two false arguments turn off mipmaps and keep the pixmap alive after upload, so its
        // pixels can be written and loaded again.
        this.content = new Frame(new Texture(new PixmapTextureData(pixmap, Pixmap.Format.RGBA8888, false, false)));
        this.image = new SpriteImage(renderer, this.content.texture, 0, 0, width, height, width, height, ColorValue.WHITE);
    }

    public void drawRegion(Readable state, int x, int y, int width, int height) {
        this.image.drawRegion(state, x, y, width, height);
    }

    @Override
    public void destroy() {
        // content and image still refer to the texture after it is disposed.
        this.content.texture.dispose();
    }
}
