package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

/**
 * A camera to be used for orthographic rendering. To use the camera define
 * the viewport width and height via the {@link #setViewport(float, float, boolean)} method.
 */
public final class ViewportCamera extends CameraController {
	/** the scale of the viewport **/
	public float scale = 1;

	public final Vector3 position2 = new Vector3();

	/** Constructs a camera with its near plane at 0. */
	public ViewportCamera () {
		// Near plane 0 is usable because the projection is orthographic.
		this.near = 0;
	}

	/** Constructs a camera using the given viewport width and height.
	 * @param viewportWidth the viewport width
	 * @param viewportHeight the viewport height */
	public ViewportCamera (float viewportWidth, float viewportHeight) {
		// fov and zoom hold the viewport width and height in this class.
		this.fov = viewportWidth;
		this.zoom = viewportHeight;
		this.near = 0;
		onUpdate();
	}

	@Override
	public final void onUpdate() {
		updateMatrices(true);
	}

	public final void updateMatrices(boolean updateFrustum) {
		// The projection is centred on the origin and spans scale times the viewport. E.g. width
		// 800 at scale 1 spans -400 to 400.
		projection.setToOrtho(-scale * fov/2, scale * fov/2, -scale * zoom/2, scale * zoom/2, near, far);
		view.setToLookAt(position, position2.set(position).add(direction), up);
		combined.getClass();
		combined.set(projection.val);
		Matrix4.mul(combined.val, view.val);

		invProjectionView.getClass();
		invProjectionView.set(combined.val);
		// Order matters: combined is built first, then copied into invProjectionView, and the
		// frustum is updated from that copy last.
		Matrix4.inv(invProjectionView.val);
		frustum.update(invProjectionView);
	}

	/** sets the viewport dimensions
	 * 
	 * @param viewportWidth the viewports width
	 * @param viewportHeight the viewports height
	 * @param y_point_down true if the y axis points down, false if it points up **/
	public final void setViewport(float viewportWidth, float viewportHeight, boolean y_point_down) {
		if (y_point_down) {
			up.set(0, -1, 0);
			direction.set(0, 0, 1);
		} else {
			up.set(0, 1, 0);
			direction.set(0, 0, -1);
		}

		// The camera is centred on the viewport. E.g. 800x600 at scale 1 gives (400, 300), so the
		// origin lands in a corner.
		position.set(scale * viewportWidth / 2, scale * viewportHeight / 2, 0);
		fov = viewportWidth;
		zoom = viewportHeight;

		updateMatrices(true);
	}

}
