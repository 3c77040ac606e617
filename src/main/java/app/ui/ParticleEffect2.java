/*
 * Draws a frame-animated sprite once duration plus delay have passed since startTime. The first
 * call after that builds a 32 by 32 blended quad and an Animation from frames loaded by index and
 * mode. Later calls orient the quad to the camera according to mode, advance elapsed by the frame
 * delta, and submit it to the batch.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ParticleEffect2 extends RenderNode {
	public byte mode;
	public final int delay;
	public final int duration;
	public int frameDuration = 100;
	public final int index;
	public final long startTime = TimeState.getTimestamp();
	public QuadModel sprite;
	public Animation animation;
	public float elapsed;

	public ParticleEffect2(byte mode, int delay, int duration, int index) {
		this.mode = mode;
		this.delay = delay;
		this.duration = duration;
		this.index = index;
	}

	@Override
	public void render(RenderQueue batch, BitSortedList camera, OrbitCamera rp, float x, float y, float z) {
		// Until the elapsed time reaches duration + delay, nothing is built or drawn.
		if (TimeState.currentTime - startTime < duration + delay) {
			return;
		}

		if (sprite != null) {
			switch (mode) {
			case 2:
				sprite.transformPoint(rp.position, rp.direction);
				break;
			case 3:
				Vector3 up = QuadModel.tmpVecC;
				up.set(0.0F, 1.0F, 0.0F);
				sprite.setBoundsFromPoints(up, rp.direction);
				break;
			case 4:
				sprite.transformPoint(rp.position, rp.direction);
				break;
			default:
				break;

			}

			elapsed += ClientContext.graphics.deltaTime;
			sprite.setFrame((Frame) animation.getKeyFrame(elapsed), false);
			batch.submit(sprite, camera);
		} else {
			// This first pass only creates, places and starts animating the sprite; it is not
			// submitted, so drawing begins on the next call.
			AssetManager t = AssetManager.getInstance();

			Frame[] frames = t.loadFrames(index, mode);

			sprite = QuadModel.createBlended(32, 32, frames[0]);
			sprite.transformPoint(rp.position, rp.direction);

			// Modes 2, 3 and 4 each apply their own scale and offset from (x, y, z). Mode 3 uses a
			// smaller scale and offset when index is 9 and aligns to the world up axis. Other
			// modes keep the unscaled quad.
			switch (mode) {
			case 2:
				sprite.translate(x, y + 0.25f, z + 0.075f);
				sprite.setUniformScale(0.01275f);
				break;
			case 3:
				QuadModel q2;
				Vector3 dir;
				if (index == 9) {
					sprite.setUniformScale(0.00755f);
					sprite.translate(x, y + 0.04f, z + 0.03f);
					q2 = sprite;
					dir = rp.direction;
				} else {
					sprite.setUniformScale(0.0151f);
					sprite.translate(x, y + 0.16f, z - 0.025f);
					q2 = sprite;
					dir = rp.direction;
				}

				Vector3 up = QuadModel.tmpVecC;
				up.set(0.0F, 1.0F, 0.0F);
				q2.setBoundsFromPoints(up, dir);
				break;
			case 4:
				sprite.setUniformScale(0.0125f);
				sprite.translate(x, y+0.24f, z+0.08f);
				sprite.transformPoint(rp.position, rp.direction);
				break;
			default:
				break;
			}

			sprite.setBlended(WorldScreen.debugMode);

			if (animation == null) {
				// frameDuration is in milliseconds and Animation takes seconds, so the default 100
				// gives 0.1 per frame.
				animation = new Animation(frameDuration / 1000.0f, frames);
				animation.playMode = PlayMode.NORMAL;
			}

			elapsed += ClientContext.graphics.deltaTime;
			sprite.setFrame((Frame) animation.getKeyFrame(elapsed), false);
		}
	}

	@Override
	public boolean isVisible() {
		if (animation == null) {
			return false;
		}
		// This value is the frame index elapsed has reached. The result is true only once it
		// passes the last frame; for example, 4 frames at 0.1 turn true from elapsed 0.4.
		int property = (int) (elapsed / animation.frameDuration);

		return animation.frames.length - 1 < property;
	}
}
