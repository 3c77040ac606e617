package app.ui;

/**
 * Keeps a 1280x720 world, widens or heightens it to fill screen gaps left by the layout, then
 * centers the result.
 */
public final class ScaledViewport
	extends ViewportBase {

	public boolean fillBorders;
	public int padLeft, padRight, padTop, padBottom;

	public ScaledViewport(ViewportCamera viewport, boolean fillBorders) {
		super(1280.0F, 720.0F, viewport);
		this.fillBorders = fillBorders;
	}

	//--------------------------------
	// Virtual events
	//--------------------------------

	@Override
	public final void resize(int screenWidth, int screenHeight) {
		//Bounds (every inset mode currently resolves to zero)
		padLeft = padRight = padTop = padBottom = 0;
		if (this.fillBorders) {
			switch (ClientSettings.insetMode) {
			case 1:
				padLeft = 0;
				padRight = 0;
				break;
			case 2:
				padLeft = 0;
				padRight = 0;
				padBottom = 0;
				break;
			case 3:
				padLeft = 0;
				padRight = 0;
				padTop = 0;
				padBottom = 0;
				break;
			}
		}

		//Apply
		float worldWidth = this.worldWidth;
		float worldHeight = this.worldHeight;
		// Width and height are rounded to whole pixels.
		Vector2 layout = Scaling.fit.apply(worldWidth, worldHeight, screenWidth, screenHeight);
		int vpWidth = Math.round(layout.x);
		int vpHeight = Math.round(layout.y);

		//Correction of insufficient width
		if (vpWidth < screenWidth) {
			//Scale back to world coordinates
			float scaleY = vpHeight / worldHeight;

			// The pixel gap becomes world units at the current world-per-pixel ratio. For example,
			// a 1280x720 world laid out at 1600x900 on a 1920x900 screen gives 320 * (720 / 900) =
			// 256, so the world is 1536 wide and the viewport 1920. A positive maxWidth caps the
			// growth, measured from the base world width.
			float newWorldWidth = (screenWidth - vpWidth) * (worldHeight / vpHeight);

			//Cap at maximum
			if (maxWidth > 0) newWorldWidth = Math.min(newWorldWidth, maxWidth - this.worldWidth);
			//Update with corrected size
			worldWidth += newWorldWidth;

			//Update with corrected size
			vpWidth += Math.round(newWorldWidth * scaleY);
		}

		//Correction of insufficient height
		if (vpHeight < screenHeight) {
			//Scale back to world coordinates
			float scaleX = vpWidth / worldWidth;

			//Calculate required size for world coordinates
			float newWorldHeight = (screenHeight - vpHeight) * (worldWidth / vpWidth);

			//Cap at maximum
			if (maxHeight > 0) newWorldHeight = Math.min(newWorldHeight, maxHeight - this.worldHeight);
			//Update with corrected size
			worldHeight += newWorldHeight;

			//Update with corrected size
			vpHeight += Math.round(newWorldHeight * scaleX);
		}
		//Recalculate scale
		float scaleX = vpWidth / worldWidth;
		// The height pass ran after the width pass and used the widened values, so these scales
		// reflect both corrections.
		float scaleY = vpHeight / worldHeight;

		// The pads are pixel values converted to world units and truncated toward zero.
		padLeft = (int) (padLeft / scaleX);
		padRight = (int) (padRight / scaleX);
		padTop = (int) (padTop / scaleY);
		padBottom = (int) (padBottom / scaleY);

		//Store
		this.screenWidth = vpWidth;
		this.screenHeight = vpHeight;
		// The content size excludes the pads; apply adds them back for the full camera size.
		this.contentWidth = worldWidth - padLeft - padRight;
		this.contentHeight = worldHeight - padTop - padBottom;

		//Centering
		this.offsetX = (screenWidth - vpWidth) / 2;
		// Integer division, so an odd leftover pixel is dropped from the offset.
		this.offsetY = (screenHeight - vpHeight) / 2;

		//Apply viewport
		apply(true);
	}

	//--------------------------------
	// Updating
	//--------------------------------

	@Override
	public final void apply(boolean calcExpandedBounds) {
		//Apply coordinates
		ViewportUtil.setViewport(offsetX, offsetY, screenWidth, screenHeight);
		// This rebuilds the full world size that resize split into content and pads.
		float width = contentWidth + padLeft + padRight;
		float height = contentHeight + padTop + padBottom;

		//Update camera
		CameraController camera = this.camera;
		camera.fov = width;
		camera.zoom = height;
		// The camera is placed only when asked; otherwise its position is left unchanged.
		if (calcExpandedBounds) {
			camera.position.set(width / 2f + (-padLeft), height / 2f + (-padTop), 0f);
		}
		camera.onUpdate();
	}

}
