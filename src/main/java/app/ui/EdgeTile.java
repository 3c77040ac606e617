/*
 * Render command for an edge tile that becomes visible once TimeState.currentTime is more than 750
 * past its creation timestamp. It draws only in pass 0. Filled tiles take a frame and flip from
 * sprite sheet 179 according to how startState and endState combine. Other tiles take frame 0 or 1
 * from sheet 163 by startState alone.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class EdgeTile extends RenderCommand
{

	public final long createdAt;

	public final byte startState, endState;

	public final boolean filled;

	public EdgeTile(byte startState, byte endState, boolean filled)
	{
		createdAt = TimeState.getTimestamp();

		this.startState = startState;
		this.endState = endState;

		this.filled = filled;
	}

	@Override
	public final boolean isVisible()
	{
		return TimeState.currentTime - this.createdAt > 750L;
	}

	@Override
	public final void drawAt(Renderer renderer, int pass, int x, int y)
	{
		if (pass != 0)
		{
			return;
		}
		Texture texture = null;

		if (this.filled)
		{
			int frame;
			boolean flipped = false;
			frame = 0;

			// Equal states choose frame 2 for states 0 and 1, and frame 1 for any other.
			if (this.endState == this.startState)
			{
				if (this.startState == 1 || this.startState == 0)
				{
					frame = 2;
				} else
				{
					frame = 1;
				}
			} else
			{
				// Pairs not listed keep frame 0 unflipped. For example, end 0 with start 2 gives
				// frame 3 flipped, and end 3 with start 0 gives frame 0 flipped.
				switch (this.endState)
				{
				case 0:
					if (this.startState == 3)
					{
						frame = 3;
					} else if (this.startState == 2)
					{
						frame = 3;
						flipped = true;
					}
					break;
				case 1:
					if (this.startState == 3)
					{
						frame = 0;
					} else if (this.startState == 2)
					{
						frame = 0;
						flipped = true;
					}
					break;
				case 2:
					if (this.startState == 1)
					{
						frame = 3;
					} else
					{
						frame = 0;
					}
					break;
				case 3:
					if (this.startState == 1)
					{
						frame = 3;
						flipped = true;
					} else if (this.startState == 0)
					{
						flipped = true;
					}
				}
			}

			Texture tileTexture = SpriteSheets.sprites.getSheet((byte) 0, 179, false).getFrame(frame).getTexture();
			renderer.drawTexture(tileTexture, x, y, tileTexture.getWidth(), tileTexture.getHeight(),
					tileTexture.getWidth(), tileTexture.getHeight(), flipped, false);
		} else
		{
			texture = SpriteSheets.sprites
					.getSheet((byte) 0, 163, false).getFrame(
							(this.startState == 1 || this.startState == 0) ? 0 : 1)
					.getTexture();
			Texture drawnTexture = texture;
			float drawX = x;
			float drawY = y;
			float drawWidth = texture.getWidth();
			float drawHeight = texture.getHeight();
			int regionWidth = texture.getWidth();
			int regionHeight = texture.getHeight();
			// Only start state 3 flips the unfilled tile.
			int flip = this.startState != 3 ? 0 : 1;
			renderer.drawTexture(drawnTexture, drawX, drawY, drawWidth, drawHeight, regionWidth, regionHeight,
					flip != 0, false);
		}
	}
}
