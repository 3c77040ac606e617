package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * FrameAnimationEffect - Draws a six-frame animation that advances every 75 ms.
 */
public final class FrameAnimationEffect extends RenderCommand {
	public final long startTime;

	public FrameAnimationEffect() {
		this.startTime = TimeState.getTimestamp();
	}

	/**
	 * Draws the current frame at the specified position.
	 *
	 * @param spriteBatch The renderer to draw with
	 * @param style       The pass; only pass 0 draws
	 * @param x           The x position
	 * @param y           The y position
	 */
	@Override
	public final void drawAt(Renderer spriteBatch, int style, int x, int y) {
		if (style != 0) {
			return;
		}

		TileType shadowTiles = SpriteSheets.sprites.getSheet((byte) 10, 303, false);
		long elapsed = TimeState.currentTime - this.startTime;
		// The frame is elapsed / 75, clamped to 0..5. For example, 200 ms gives frame 2, and from
		// 375 ms frame 5 holds. A clock behind startTime gives frame 0.
		int frame = (int) (elapsed / 75L);

		if (frame < 0) {
			frame = 0;
		} else if (frame > 5) {
			frame = 5;
		}

		Texture shadow = shadowTiles.getFrame(frame).getTexture();
		// Fixed offsets place the 12x12 frame inside the cell at x, y.
		float drawX = x + 1.66F;
		float drawY = y + 6.33F;

		spriteBatch.setColor(Color.WHITE);
		spriteBatch.drawTexture(shadow, drawX, drawY, 12.0F, 12.0F, shadow.getWidth(), shadow.getHeight(), false, false);
		spriteBatch.setPackedColor(app.ui.BlendMode.packedColor);
	}

	/**
	 * Returns true once more than 450 ms have passed since creation.
	 */
	@Override
	public final boolean isVisible() {
		// After the last frame starts at 375 ms, it stays on screen for 75 ms more before this
		// turns true.
		return TimeState.currentTime - this.startTime > 450L;
	}
}
