/*
 * Draws a short six-frame animation from sprite sheet 10, entry 303, at a given position. The quad
 * is built on the first render call and only re-framed and moved on later calls. isVisible reports
 * when the animation has run out.
 */
package app.ui;

public final class FadingEffect extends RenderNode {

	public final byte   variant;
	public final long   spawnTime;
	public QuadModel sprite;

	public FadingEffect( byte variant ) {
		spawnTime = TimeState.getTimestamp();
		this.variant = variant;
	}

	@Override public final void render(RenderQueue queue, BitSortedList camera, OrbitCamera pass, float x, float y, float z) {
		TileType tile = SpriteSheets.sprites.getSheet((byte) 10, 303, false);
		int      frame;
		// one animation frame every 75 ms, clamped to frames 0..5
		if((frame = (int) ((TimeState.currentTime - spawnTime) / 75L)) < 0) {
			frame = 0;
		} else if(frame > 5) {
			frame = 5;
		}
		float ofsX = 0, ofsY = 0.015f;
		// Variant 4 is drawn 0.01 higher on y and 0.1 higher on z than the other variants.
		if( variant == 4 ) {
			ofsX = 0.01f;
			ofsY = 0.1f;
		}
		if(sprite != null) {
			sprite.textureAttr.applyFrame(tile.getFrame(frame).getFrameRegion());
			sprite.setBlended(false);
			sprite.setUniformScale(0.1875f);
			sprite.translate( x, y + 0.05f + ofsX, z + 0.0225f + ofsY );
			sprite.transformPoint(pass.position, pass.up);
			queue.submit(sprite, camera);
		} else {
			// The first call only builds and places the quad, and submission to the queue starts
			// on the next call.
			sprite = QuadModel.createBlended(1, 1, tile.getFrame(frame).getFrameRegion());
			sprite.setUniformScale(0.1875f);
			sprite.setBlended(false);
			sprite.translate( x, y + 0.05f + ofsX, z + 0.0225f + ofsY );
			sprite.transformPoint(pass.position, pass.up);
		}
	}

	@Override public final boolean isVisible() {
		// This becomes true once 450 ms have passed, which is six frames of 75 ms, the same point
		// where the frame clamp stops advancing.
		return TimeState.currentTime - spawnTime > 450;
	}
}
