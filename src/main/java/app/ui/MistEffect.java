/*
 * An overlay whose render call advances a fade clock and then draws the tiled mist. init sets the
 * starting alpha. render steps alpha toward 0 or 120 depending on the inherited fading flag, skips
 * drawing when the mist is invisible, and restores the batch colour afterwards.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Mist: the body tile sheet laid over the view half transparent, drifting slowly sideways, fading
 * in and out with the weather.
 */
public final class MistEffect extends OverlayBase {
    public long lastFadeTime = TimeState.getTimestamp();
    public int alpha = 0;

    public MistEffect(Weather type, boolean startVisible) {
        super(type, startVisible);
    }

    @Override
    public final void init() {
        this.alpha = this.startVisible ? 120 : 0;
    }

    @Override
    public final void render(Renderer batch) {
        long now = TimeState.currentTime;
        // The alpha moves by 10 at most once per 30 ms, up to 120.
        if (this.lastFadeTime + 30L < now) {
            this.lastFadeTime = now;
            if (this.fading) {
                this.alpha = Math.max(0, this.alpha - 10);
            } else {
                this.alpha = Math.min(120, this.alpha + 10);
            }
        }
        // At alpha 0 nothing is drawn, and the texture and colour changes are skipped as well.
        if (this.alpha < 1) {
            return;
        }
        BoundingBox view = GameClient.clientHolder.world.getBounds();
        // Snapped to the 64 px grid, one tile early, and drifting a pixel every 80 ms.
        int x = (int) view.min.x / 64 * 64 - 64 - (int) (now / 80L % 64L);
        int y = (int) view.min.y / 64 * 64 - 64;
        Texture texture = SpriteSheetLoader.getInstance().bodyTiles.getTexture();
        // The alpha maps onto the colour's 0 to 1 scale, so 120 gives about 0.47.
        batch.setColor(BlendMode.BASE.cpy().mul(1.0F, 1.0F, 1.0F, this.alpha / 255.0F));
        // Repeat wrapping lets a source region larger than the texture tile it.
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        // The 512 extra pixels on each axis cover the one-tile lead and the drift.
        batch.draw(texture, x, y, 0, 0, (int) view.getWidth() + 512, (int) view.getHeight() + 512);
        // Resets the colour so that later draws on this batch are not tinted.
        batch.setColor(BlendMode.DEFAULT);
    }
}
