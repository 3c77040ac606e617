/*
 * Draws a repeating, scrolling texture over the world bounds. Its alpha ramps between 0 and 180 in
 * steps of 10, at most once every 30 ms, falling while fading is set and rising otherwise.
 */
package app.ui;

import com.badlogic.gdx.math.collision.BoundingBox;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;

public final class FadeEffect extends OverlayBase {
	public long lastTickTime = TimeState.getTimestamp();
	public int alpha = 0;

	public FadeEffect(Weather host, boolean startVisible) {
		super(host, startVisible);
	}

	@Override
	public final void init() {
		this.alpha = this.startVisible?180:0;
	}

	@Override
	public final void render(Renderer renderer) {
		long lastTick = this.lastTickTime;
		long now = TimeState.currentTime;
		if(lastTick + 30L < now) {
			this.lastTickTime = now;
			if(this.fading) {
				if(this.alpha > 0) {
					this.alpha -= 10;
				}
			} else if(this.alpha < 180) {
				this.alpha += 10;
			}
		}

		if(this.alpha >= 1) {
			BoundingBox bounds = GameClient.clientHolder.world.getBounds();
			Vector3 origin = bounds.min;
			// The origin is snapped down to a 64-pixel grid and moved one tile left, then scrolled
			// one pixel every 60 ms within a 64-pixel cycle. For example, x 130 at time 6000 gives
			// 128 - 64 - 36 = 28.
			int x = (int)origin.x / 64 * 64 - 64 - (int)(TimeState.currentTime / 60L % 64L);
			int y = (int)origin.y / 64 * 64 - 64;
			Texture texture = SpriteSheetLoader.getInstance().frontSprite.getTexture();
			renderer.setColor(BlendMode.baseColor.cpy().mul(1.0F, 1.0F, 1.0F, (float)this.alpha / 255.0F));
			texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
			Vector3 size = bounds.getDimensions(new Vector3());
			renderer.draw(texture, (float)x, (float)y, 0, 0, (int)size.x + 512, (int)size.y + 512);
			renderer.setColor(BlendMode.defaultColor);
		}

	}
}
