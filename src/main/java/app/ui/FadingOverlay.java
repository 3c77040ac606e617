/*
 * Draws a tiled, slowly scrolling texture over the viewport, with an opacity that ramps up or down
 * depending on the inherited fading flag. init sets the starting opacity from startVisible. Each
 * render call first steps alpha, then skips drawing once alpha falls below 1. Otherwise it draws
 * the repeating texture with that alpha and puts the renderer's colour back.
 */
package app.ui;

import com.badlogic.gdx.math.collision.BoundingBox;

import com.badlogic.gdx.graphics.Texture;

public final class FadingOverlay extends OverlayBase {

    public long lastFadeTime;
    public int alpha;

    public FadingOverlay(final Weather renderContext, final boolean initialState) {
        super(renderContext, initialState);
        this.lastFadeTime = TimeState.getTimestamp();
        this.alpha = 0;
    }

    @Override
    public final void init() {
        int alpha;
        // A start-visible overlay begins fully opaque, so it can fade out at once; any other
        // overlay begins at 0 and fades in.
        if (this.startVisible) {
            alpha = 255;
        }
        else {
            alpha = 0;
        }
        this.alpha = alpha;
    }

    @Override
    public final void render(final Renderer renderer) {
        final long now = TimeState.currentTime;
        // Alpha moves by 20 at most once per 30 ms of TimeState.currentTime.
        if (this.lastFadeTime + 30L < now) {
            this.lastFadeTime = now;
            // From 255 a fade runs 255, 235, ..., 15, -5, and the check below stops drawing at
            // that last value.
            if (this.fading) {
                if (this.alpha > 0) {
                    this.alpha -= 20;
                }
            }
            else if (this.alpha < 255) {
                this.alpha += 20;
            }
        }
        // Below 1 nothing would show, so the wrap setting and the draw are skipped.
        if (this.alpha < 1) {
            return;
        }
        final BoundingBox bounds = GameClient.clientHolder.viewport.getBounds();
        final long time = TimeState.currentTime;
        // scroll the tiled texture slowly, snapped to the 64px grid
        final int n = (int)bounds.min.x / 64 * 64 - (int)(time / 4L % 64L);
        final int n2 = (int)bounds.min.y / 64 * 64 - 64 - (int)(time / 25L % 64L);
        final Texture texture = SpriteSheetLoader.getInstance().bodySprite.getTexture();
        renderer.setColor(BlendMode.BASE.cpy().mul(1.0f, 1.0f, 1.0f, this.alpha / 255.0f));
        // Repeat wrap lets the oversized draw region tile the texture rather than stretch its
        // edge.
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        // The extra 512 on each side keeps the area covered after the shift of up to 64 left and
        // up to 128 down.
        renderer.draw(texture, n, n2, 0, 0, (int)bounds.getWidth() + 512, (int)bounds.getHeight() + 512);
        // Without this reset, later draws would keep this overlay's alpha tint.
        renderer.setColor(BlendMode.DEFAULT);
    }
}
